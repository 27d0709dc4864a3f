/*
 * When invoked, scrolls the outer ScrollState by the negated delta, so a positive delta moves
 * backward.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import kotlinx.coroutines.CoroutineScope

internal class ContentViewPreScroll(
    private val outerScrollState: ScrollState,
    private val delta: Float,
) {
    suspend fun invoke(coroutineScope: CoroutineScope) {
        // scrollBy suspends until that scroll has been dispatched and applied.
        outerScrollState.scrollBy(-delta)
    }
}
