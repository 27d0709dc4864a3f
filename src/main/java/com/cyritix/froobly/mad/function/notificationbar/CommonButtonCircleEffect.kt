package com.cyritix.froobly.mad.function.notificationbar

import androidx.compose.runtime.MutableState
import com.airbnb.lottie.compose.LottieAnimationState

// Hides the circle animation once it has played to the end.
internal suspend fun CommonButtonCircleEffect(circleLottieState: LottieAnimationState, circleLottieVisible: MutableState<Boolean>) {
  // Frames before the end leave visibility untouched.
  when {
    circleLottieState.progress >= 1f -> circleLottieVisible.value = false
    else -> Unit
  }
}
