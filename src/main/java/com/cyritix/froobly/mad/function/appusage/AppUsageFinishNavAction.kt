/*
 * Wraps finishActivity in a new lambda, used as the title bar's back action.
 */
package com.cyritix.froobly.mad.function.appusage

internal inline fun AppUsageFinishNavAction(crossinline finishActivity: () -> Unit): () -> Unit {
    return { finishActivity() }
}
