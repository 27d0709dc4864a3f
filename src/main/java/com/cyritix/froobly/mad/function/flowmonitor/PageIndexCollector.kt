/*
 * Copies each collected pager page index into the view model's sortMode state.
 */
package com.cyritix.froobly.mad.function.flowmonitor

class PageIndexCollector(private val viewModel: FlowStatsViewModel) {
    suspend operator fun invoke(index: Int) {
        viewModel.sortMode.intValue = index
    }
}
