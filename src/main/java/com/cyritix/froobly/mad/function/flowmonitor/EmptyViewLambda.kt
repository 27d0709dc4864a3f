/*
 * Holds a modifier and, when invoked, composes the page's EmptyView with that modifier.
 */
package com.cyritix.froobly.mad.function.flowmonitor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class EmptyViewLambda(private val owner: FlowSortScanDetailPage, private val modifier: Modifier) {
    @Composable
    operator fun invoke() {
        owner.EmptyView(modifier)
    }
}
