/*
 * Base for overlay views added straight to the WindowManager: it holds the window manager, a
 * themed inflater, the content view with its layout params and an isShowing flag. initView
 * inflates the content only once, dismiss undoes a show, and the back key closes the overlay only
 * while cancelable is true.
 */
package com.cyritix.froobly.mad.function.widget

import android.content.Context
import android.util.DisplayMetrics
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

/**
 * initView and onKey cast this to AccessibilityGuideOverlay, so any other subclass throws
 * ClassCastException there.
 */
abstract class OverlayWindow(val context: Context) : View.OnKeyListener {

    var isShowing = false
    val windowManager: WindowManager =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    // themed inflater for the overlay views
    protected val inflater: LayoutInflater =
        LayoutInflater.from(ContextThemeWrapper(context, 2132017961))
    protected val displayMetrics: DisplayMetrics = context.resources.displayMetrics

    val closeDialogsReceiver = DismissReceiver(this)

    var contentView: View? = null
    var layoutParams: WindowManager.LayoutParams? = null

    protected var cancelable = false


    fun initView() {
        // check if already inflated
        if (contentView != null) return
        val overlay = this as AccessibilityGuideOverlay
        // guide layout; the overlay handles clicks on its button
        val view = inflater.inflate(2131558436, null)
        view.findViewById<View>(2131362234)?.setOnClickListener(overlay)
        contentView = view
    }

    fun dismiss() {
        if (!isShowing) return
        try {
            isShowing = false
            // Unregistering comes before removeView inside one try, so if the receiver was never
            // registered the exception skips removeView while isShowing is already false.
            context.unregisterReceiver(closeDialogsReceiver)
            windowManager.removeView(contentView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            if (cancelable) {
                val overlay = this as AccessibilityGuideOverlay
                overlay.dismiss()
                overlay.cancelCallback?.run()
                // dismiss is final, so overlay.dismiss() above already ran this same method and
                // this call returns at the isShowing check.
                dismiss()
                return true
            }
        }
        return false
    }


    companion object {
        const val NONE = 0
    }
}
