/*
 * Zero-argument action that calls CleanNotificationUtils.showRateUsDialog with the activity's
 * support fragment manager, reading it at invoke time, and the string "clean_finish".
 */
package com.cyritix.froobly.mad.function.clean.result

import com.cyritix.froobly.mad.function.clean.notification.CleanNotificationUtils
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ShowRateUsAction(private val activity: CleanResultActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val fragmentManager = activity.supportFragmentManager
        CleanNotificationUtils.showRateUsDialog(fragmentManager, "clean_finish")
    }
}
