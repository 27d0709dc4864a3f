/*
 * Reports whether a tap repeats the previous one on the same view too soon.
 */
package com.cyritix.froobly.mad.function.files.core.utils

import android.os.SystemClock
import android.view.View

/** Drops a second tap on the same view within [INTERVAL_MS]. */
object DebounceHelper {
    private const val INTERVAL_MS = 500L
    private var lastView: View? = null
    private var lastTime = 0L

    @JvmStatic
    fun isFastClick(view: View?): Boolean {
        val now = SystemClock.elapsedRealtime()
        // The time is reset even on a blocked tap: taps at 0, 400 and 800 ms on one view block the
        // last two.
        val fast = view === lastView && now - lastTime < INTERVAL_MS
        lastView = view
        lastTime = now
        return fast
    }
}
