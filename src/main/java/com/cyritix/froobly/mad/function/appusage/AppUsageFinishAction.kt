/*
 * Wraps finishActivity in a new lambda; crossinline allows capturing it there.
 */
package com.cyritix.froobly.mad.function.appusage

internal inline fun AppUsageFinishAction(crossinline finishActivity: () -> Unit): () -> Unit {
    return { finishActivity() }
}
