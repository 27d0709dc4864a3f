/*
 * Jumps the pager to the page held in the shared index state, then logs an analytics event.
 */
package com.cyritix.froobly.mad.function.flowmonitor

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import tracking.Analytics

class MainContentPagerScrollEffect(private val pagerState: PagerState, private val pageIndex: MutableIntState) {
    suspend operator fun invoke() {
        // Suspends until the jump finishes, so the event is logged only after the scroll
        // completes.
        pagerState.scrollToPage(pageIndex.intValue)
        Analytics.logEvent("event_cellular_data_view_click")
    }
}
