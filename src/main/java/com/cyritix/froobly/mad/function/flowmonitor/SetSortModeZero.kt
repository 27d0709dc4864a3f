/*
 * Sets the view model's sortMode to 0, with no other effect.
 */
package com.cyritix.froobly.mad.function.flowmonitor

class SetSortModeZero(private val viewModel: FlowStatsViewModel) {
    operator fun invoke() {
        viewModel.sortMode.intValue = 0
    }
}
