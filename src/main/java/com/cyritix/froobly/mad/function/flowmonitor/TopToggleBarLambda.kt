/*
 * Holds a modifier and the view model so invoking it composes the page's TopToggleBar with both.
 */
package com.cyritix.froobly.mad.function.flowmonitor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class TopToggleBarLambda(private val owner: FlowSortScanDetailPage, private val modifier: Modifier, private val viewModel: FlowStatsViewModel) {
    @Composable
    operator fun invoke() {
        owner.TopToggleBar(modifier, viewModel)
    }
}
