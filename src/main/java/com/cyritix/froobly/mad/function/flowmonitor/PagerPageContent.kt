/*
 * Chooses the body for a pager page by index: page 0 shows the mobile list, page 1 the Wi‑Fi list.
 */
package com.cyritix.froobly.mad.function.flowmonitor

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

class PagerPageContent(private val owner: FlowSortScanDetailPage, private val viewModel: FlowStatsViewModel) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // Any other index composes nothing for that page.
        if (page == 0) {
            owner. MobileAppUsageList(viewModel)
        } else if (page == 1) {
            owner. WIFIAppUsageList(viewModel)
        }
    }
}
