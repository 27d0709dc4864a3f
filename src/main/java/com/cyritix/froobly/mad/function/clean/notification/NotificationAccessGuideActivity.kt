/*
 * Shows a full-screen accessibility guide overlay on top of an activity that has no layout of its
 * own and no open or close transition. onCreate builds the overlay, adds its view through the
 * overlay's window manager and slides it up from the bottom once it has been measured. The
 * overlay's close callback finishes the activity, and onDestroy dismisses the overlay for every
 * other way out.
 */
package com.cyritix.froobly.mad.function.clean.notification

import android.content.IntentFilter
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import analytics.Analytics
import com.cyritix.froobly.mad.function.widget.AccessibilityGuideOverlay
import com.cyritix.froobly.mad.function.widget.ViewPreDrawListener

class NotificationAccessGuideActivity : AppCompatActivity() {

    companion object {
        private const val NO_TRANSITION = 0
    }

    private var guideOverlay: AccessibilityGuideOverlay? = null

    override fun finish() {
        super.finish()
        // Suppresses the exit animation so the activity leaves without a visible transition.
        overridePendingTransition(NO_TRANSITION, NO_TRANSITION)
    }

    override fun onDestroy() {
        // A back press or recreation ends this activity without the overlay's close button.
        guideOverlay?.dismiss()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate so no enter animation plays under the overlay.
        overridePendingTransition(NO_TRANSITION, NO_TRANSITION)
        super.onCreate(savedInstanceState)
        val accessibilityGuideOverlay = AccessibilityGuideOverlay(this)
        guideOverlay = accessibilityGuideOverlay
        // The overlay's close button ends the activity, which then reaches onDestroy and dismisses
        // the overlay.
        accessibilityGuideOverlay.closeCallback = Runnable { finish() }
        // Attach the overlay window only once; a failure leaves it marked as hidden
        synchronized(accessibilityGuideOverlay) {
            if (!accessibilityGuideOverlay.isShowing) {
                try {
                    accessibilityGuideOverlay.initView()
                    // Defaults are applied only when the overlay has no params yet: match-parent
                    // width and height, bottom gravity and a transparent pixel format.
                    if (accessibilityGuideOverlay.layoutParams == null) {
                        val params = WindowManager.LayoutParams()
                        params.gravity = Gravity.BOTTOM
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT
                        params.format = PixelFormat.TRANSPARENT
                        accessibilityGuideOverlay.layoutParams = params
                    }
                    val overlayView = accessibilityGuideOverlay.contentView
                    accessibilityGuideOverlay.windowManager.addView(overlayView, accessibilityGuideOverlay.layoutParams)
                    // Slides the guide up from the bottom edge once it is measured.
                    val showAction = Runnable {
                        // This starts the view one full height below its place and animates it
                        // back to 0; a height of 800 px starts at translationY 800 and reaches 0
                        // after 300 ms.
                        overlayView!!.translationY = overlayView.height.toFloat()
                        overlayView.animate().translationY(0f).setDuration(300L).start()
                    }
                    if (overlayView != null) {
                        // The action runs in the pre-draw pass, when the height used above is
                        // already known.
                        overlayView.viewTreeObserver.addOnPreDrawListener(ViewPreDrawListener(overlayView, showAction))
                    }
                    accessibilityGuideOverlay.isShowing = true
                    val filter = IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS")
                    // CLOSE_SYSTEM_DIALOGS is the system broadcast for closing dialogs, such as on
                    // a home press, and the overlay's receiver gets it through the overlay's
                    // context.
                    accessibilityGuideOverlay.context.registerReceiver(accessibilityGuideOverlay.closeDialogsReceiver, filter)
                    overlayView!!.setOnKeyListener(accessibilityGuideOverlay)
                } catch (e: Exception) {
                    e.printStackTrace()
                    accessibilityGuideOverlay.isShowing = false
                }
            }
        }
        // After showing, the view is made non-focusable and its key listener is cleared, so the
        // key listener set during showing stays inactive.
        accessibilityGuideOverlay.focusable = false
        val view = accessibilityGuideOverlay.contentView
        if (view != null) {
            view.isFocusable = false
            view.isFocusableInTouchMode = false
            view.setOnKeyListener(null)
        }
        Analytics.logEvent("event_authority_dialog_show", mutableMapOf("authority" to "notification_manage"), null)
    }
}
