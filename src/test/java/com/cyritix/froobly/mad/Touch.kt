package com.cyritix.froobly.mad

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** A user's touch on a laid-out view: what they see of it, and a tap at its place. */
object Touch {
    private fun name(view: View) = if (view.id == View.NO_ID) view.javaClass.simpleName else view.resources.getResourceEntryName(view.id)

    /** Fails unless [view] is shown inside its window with a size and shows a word or an image (its own or a child's). */
    fun assertShown(view: View) {
        val seen = Rect()
        assertTrue("${name(view)} is not shown", view.isShown)
        assertTrue("${name(view)} has no size inside its window", view.getGlobalVisibleRect(seen) && !seen.isEmpty)
        assertTrue("${name(view)} shows no word or image", showsSomething(view))
    }

    private fun showsSomething(view: View): Boolean = view.isShown && when (view) {
        is TextView -> view.text.isNotBlank() || view.compoundDrawables.any { it != null }
        is ImageView -> view.drawable != null
        is ViewGroup -> (0 until view.childCount).any { showsSomething(view.getChildAt(it)) }
        else -> false
    }

    /** Checks that [view] is shown, then taps the middle of its visible part, as a finger would. */
    fun tap(view: View) {
        assertShown(view)
        val seen = Rect()
        view.getGlobalVisibleRect(seen)
        val x = seen.exactCenterX()
        val y = seen.exactCenterY()
        val root = view.rootView
        val time = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, x, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
