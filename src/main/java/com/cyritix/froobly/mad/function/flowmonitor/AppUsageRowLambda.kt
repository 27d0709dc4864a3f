/*
 * Binds one usage item so invoking it composes the page's AppUsageRow for that item.
 */
package com.cyritix.froobly.mad.function.flowmonitor

import androidx.compose.runtime.Composable
import appusage.AppUsageItem

class AppUsageRowLambda(private val owner: FlowSortScanDetailPage, private val item: AppUsageItem) {
    @Composable
    operator fun invoke() {
        owner.AppUsageRow(item)
    }
}
