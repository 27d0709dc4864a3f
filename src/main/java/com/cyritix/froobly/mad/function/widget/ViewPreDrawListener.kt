package com.cyritix.froobly.mad.function.widget

import android.view.View
import android.view.ViewTreeObserver

/** Runs action once, just before the view is first drawn, then stops listening. */
class ViewPreDrawListener(private val view: View, private val action: Runnable) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        view.viewTreeObserver.removeOnPreDrawListener(this)
        action.run()
        return true
    }
}
