package com.cyritix.froobly.mad.function.widget

import android.app.Activity
import android.view.View

/**
 * The notification-access guide shown over the system settings screen: the overlay_accessibility_guide
 * layout, closed by its close view (closeCallback) or, when cancelable, by the back key
 * (cancelCallback).
 */
class AccessibilityGuideOverlay(activity: Activity) : OverlayWindow(activity), View.OnClickListener {

    var closeCallback: Runnable? = null
    var cancelCallback: Runnable? = null
    var focusable = true

    override fun onClick(v: View?) {
        dismiss()
        closeCallback?.run()
    }
}
