/*
 * Loads the total mobile data byte count through the helper and writes it into the shared state as
 * formatted size text.
 */
package com.cyritix.froobly.mad.function.flowmonitor

import android.content.Context
import androidx.compose.runtime.MutableState
import com.cyritix.froobly.mad.function.util.AppUtil

class MobileTrafficLoader(private val context: Context, private val dataState: MutableState<String>) {
    suspend operator fun invoke() {
        // Reads the helper's application reference before querying stats
        NetworkStatsHelper.app
        val totalBytes = NetworkStatsHelper.mobileTotalBytes(context)
        // A negative total leaves the state unchanged, so any earlier text stays shown.
        if (totalBytes >= 0) {
            dataState.value = AppUtil.formatSizeBinary(totalBytes, false)
        }
    }
}
