/*
 * Stores header totals and, when invoked as a composable, passes them to the page's
 * AppUsageHeader.
 */
package com.cyritix.froobly.mad.function.flowmonitor

import androidx.compose.runtime.Composable

class AppUsageHeaderLambda(private val owner: FlowSortScanDetailPage, private val total: String, private val download: String, private val upload: String) {
    @Composable
    operator fun invoke() {
        owner.AppUsageHeader(total, download, upload)
    }
}
