/*
 * Zero-argument callback that, when invoked, calls stopBackCall on the CleanResultActivity it was
 * built with.
 */
package com.cyritix.froobly.mad.function.clean.result

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class BackDialogCallback(private val activity: CleanResultActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        activity.stopBackCall()
    }
}
