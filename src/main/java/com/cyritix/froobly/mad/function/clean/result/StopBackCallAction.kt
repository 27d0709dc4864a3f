/*
 * Zero-argument action that first passes this activity to stop on MainActivity's shared
 * backCallController, then calls finish on it.
 */
package com.cyritix.froobly.mad.function.clean.result

import com.cyritix.froobly.mad.function.main.MainActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class StopBackCallAction(private val activity: CleanResultActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        MainActivity.backCallController.stop(activity)
        activity.finish()
    }
}
