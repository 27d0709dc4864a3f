/*
 * Reads the pager's current page; under snapshotFlow this read lets page changes be tracked.
 */
package com.cyritix.froobly.mad.function.flowmonitor

import androidx.compose.foundation.pager.PagerState

class PageIndexProvider(private val pagerState: PagerState) {
    operator fun invoke(): Int {
        return pagerState.currentPage
    }
}
