/*
 * Turns pager page changes into a flow and writes each index into the view model's sortMode.
 */
package com.cyritix.froobly.mad.function.flowmonitor

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

class PagerSnapshotEffect(private val pagerState: PagerState, private val viewModel: FlowStatsViewModel) {
    suspend operator fun invoke() {
        // Emits the current page first and then only on change; collect suspends until the
        // coroutine is cancelled.
        snapshotFlow(PageIndexProvider(pagerState)::invoke).collect(PageIndexCollector(viewModel)::invoke)
    }
}
