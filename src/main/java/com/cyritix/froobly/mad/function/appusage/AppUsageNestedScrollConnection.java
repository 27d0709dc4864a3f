/*
 * Nested-scroll hook that lets a ScrollState take upward drags before its parent sees them.
 * onPreScroll passes the scroll state and the vertical amount to a new onPreScroll$1 object, hands
 * that object with scope to a_2.R, and reports the amount as consumed.
 */
package com.cyritix.froobly.mad.function.appusage;

import androidx.compose.foundation.ScrollState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import kotlinx.coroutines.z_2;

public final class AppUsageNestedScrollConnection implements NestedScrollConnection {
    public final ScrollState scrollState;
    public final z_2 scope;

    public AppUsageNestedScrollConnection(ScrollState scrollState, z_2 scope) {
        this.scrollState = scrollState;
        this.scope = scope;
    }

    // Upward drags scroll this content first while it can still scroll forward.
    @Override
    public long onPreScroll_OzD1aCk(long available, int source) {
        ScrollState scrollState = this.scrollState;
        float scrollValue = Offset.getY_impl(available);
        // A negative y is an upward drag. Downward drags, and upward drags once the content cannot
        // scroll forward, return zero so the parent receives the full amount.
        if (scrollValue < 0.0f && scrollState.getCanScrollForward()) {
            float consumedY = scrollValue;
            kotlin.reflect.full.a_2.R(this.scope, null, null,
                    new AppUsageContentKt$ContentView$nestedScrollConnection$1$1$onPreScroll$1(scrollState, consumedY, null), 3);
            // Reports the whole vertical amount as consumed and none of the horizontal. For
            // example, available (5, -30) returns (0, -30).
            return OffsetKt.Offset(0.0f, consumedY);
        }
        return Offset.Companion.getZero_F1C5BW0();
    }
}
