package com.cyritix.froobly.mad.function.splash.guide

import android.content.Context

/** The screen's width and height in pixels, as [width, height]. */
fun getScreenSize(context: Context): IntArray {
    val metrics = context.resources.displayMetrics
    return intArrayOf(metrics.widthPixels, metrics.heightPixels)
}
