/*
 * Fetches the total Wi‑Fi byte count and stores it as formatted size text in the given state.
 */
package com.cyritix.froobly.mad.function.flowmonitor

import androidx.compose.runtime.MutableState
import com.cyritix.froobly.mad.function.util.AppUtil

class WifiTrafficLoader(private val dataState: MutableState<String>) {
    suspend operator fun invoke() {
        val totalBytes = NetworkStatsHelper.wifiTotalBytes()
        // Negative totals are skipped, keeping whatever text the state already holds.
        if (totalBytes >= 0) {
            dataState.value = AppUtil.formatSizeBinary(totalBytes, false)
        }
    }
}
