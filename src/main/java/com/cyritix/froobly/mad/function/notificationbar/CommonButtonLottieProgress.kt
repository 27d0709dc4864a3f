/*
 * Returns the circle animation's current progress on each call instead of capturing one value.
 */
package com.cyritix.froobly.mad.function.notificationbar

import com.airbnb.lottie.compose.LottieAnimationState

internal class CommonButtonLottieProgress(private val circleLottieState: LottieAnimationState) : () -> Float {
  override fun invoke() = circleLottieState.progress
}
