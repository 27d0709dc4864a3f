/*
 * Measures to the status bar height from AppUtils.getStatusBarHeight and passes the incoming width
 * spec straight through as its width.
 */
package com.cyritix.froobly.mad.function.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.util.AppUtils

class StatusBarView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(widthMeasureSpec, AppUtils.getStatusBarHeight(context)  )
    }
}
