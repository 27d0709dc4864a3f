/*
 * Sets the view model's sortMode to 1, with no other effect.
 */
package com.cyritix.froobly.mad.function.flowmonitor

class SetSortModeOne(private val viewModel: FlowStatsViewModel) {
    operator fun invoke() {
        viewModel.sortMode.intValue = 1
    }
}
