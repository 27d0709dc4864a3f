/*
 * Nested-scroll hookup for the app-usage page: an upward drag goes to the given ScrollState before
 * the parent sees it, by launching ContentViewPreScroll with the drag's y in scope.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AppUsageNestedScrollConnection(val scrollState: ScrollState, val scope: CoroutineScope) : NestedScrollConnection {

    // Upward drags scroll this content first while it can still scroll forward.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val scrollState = this.scrollState
        val scrollValue = available.y
        if (scrollValue < 0.0f && scrollState.canScrollForward) {
            val consumedY = scrollValue
            scope.launch { ContentViewPreScroll(scrollState, consumedY).invoke(this) }
            // The whole y is reported as consumed right away, even though the launched job may not
            // have run yet, so the parent gets none of this drag.
            return Offset(0.0f, consumedY)
        }
        return Offset.Zero
    }
}
