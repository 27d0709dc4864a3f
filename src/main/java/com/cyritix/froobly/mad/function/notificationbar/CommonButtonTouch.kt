/*
 * Handles touch for the common button. When enabled, a down sets pressed and shows the circle
 * animation, and an up clears pressed and calls onClick. A cancel clears pressed even when
 * disabled, and every event returns true, so all touches are consumed.
 */
package com.cyritix.froobly.mad.function.notificationbar

import android.view.MotionEvent
import androidx.compose.runtime.MutableState

internal class CommonButtonTouch(private val enable: Boolean, private val pressed: MutableState<Boolean>, private val onClick: () -> Unit, private val circleLottieVisible: MutableState<Boolean>) : (MotionEvent) -> Boolean {
  override fun invoke(it: MotionEvent): Boolean {
    when (it.action) {
      MotionEvent.ACTION_DOWN -> if (enable) {
        pressed.value = true
        circleLottieVisible.value = true
      }
      MotionEvent.ACTION_UP -> if (enable) {
        pressed.value = false
        onClick()
      }
      MotionEvent.ACTION_CANCEL -> pressed.value = false
    }
    return true
  }
}
