/*
 * Binds the view model so invoking it composes the page's OnContentPage with that model.
 */
package com.cyritix.froobly.mad.function.flowmonitor

import androidx.compose.runtime.Composable

class OnContentPageLambda(private val owner: FlowSortScanDetailPage, private val viewModel: FlowStatsViewModel) {
    @Composable
    operator fun invoke() {
        owner.OnContentPage(viewModel)
    }
}
