/*
 * Waits two seconds, then calls loadFinish.
 */
package com.cyritix.froobly.mad.function.appusage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class IconViewLoadFinishDelay(
    private val loadFinish: () -> Unit,
) {
    suspend fun invoke(coroutineScope: CoroutineScope) {
        // delay suspends without blocking, and if the coroutine is cancelled first, loadFinish is
        // never reached.
        delay(2000)
        loadFinish()
    }
}
