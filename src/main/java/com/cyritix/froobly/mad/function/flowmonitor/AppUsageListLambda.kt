/*
 * Keeps a usage item list so invoking it composes the page's AppUsageList with that data.
 */
package com.cyritix.froobly.mad.function.flowmonitor

import androidx.compose.runtime.Composable
import appusage.AppUsageItem

class AppUsageListLambda(private val owner: FlowSortScanDetailPage, private val data: List<AppUsageItem>) {
    @Composable
    operator fun invoke() {
        owner.AppUsageList(data)
    }
}
