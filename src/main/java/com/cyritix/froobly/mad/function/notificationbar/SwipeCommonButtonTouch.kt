/*
 * Handles touch like CommonButtonTouch but without a circle animation: when enabled, a down sets
 * pressed, and an up clears it and calls onClick. A cancel always clears pressed, and every event
 * is consumed.
 */
package com.cyritix.froobly.mad.function.notificationbar

import android.view.MotionEvent
import androidx.compose.runtime.MutableState

internal class SwipeCommonButtonTouch(private val enable: Boolean, private val pressed: MutableState<Boolean>, private val onClick: () -> Unit) : (MotionEvent) -> Boolean {
  override fun invoke(it: MotionEvent): Boolean {
    when (it.action) {
      MotionEvent.ACTION_DOWN -> if (enable) pressed.value = true
      MotionEvent.ACTION_UP -> if (enable) {
        pressed.value = false
        onClick()
      }
      MotionEvent.ACTION_CANCEL -> pressed.value = false
    }
    return true
  }
}
