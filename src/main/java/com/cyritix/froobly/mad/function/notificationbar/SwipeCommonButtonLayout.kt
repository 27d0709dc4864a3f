/*
 * Composes a full-width, 48dp-tall gradient button in a ConstraintLayout scope that shrinks while
 * pressed and, when enabled, runs a looping Lottie over content supplied by the caller.
 * SwipeCommonButtonTouch writes the remembered pressed state from touch events, and the scale
 * animation reads it. The enable flag decides the gradient's opacity and whether the loop is
 * drawn. reset() runs before createRefs() on each composition.
 */
package com.cyritix.froobly.mad.function.notificationbar

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip

/**
 * SWIPE COMMON BUTTON
 */

class SwipeCommonButtonLayout(private val scope: ConstraintLayoutScope, private val onHelpersChanged: () -> Unit, private val enable: Boolean, private val onClick: () -> Unit, private val content: @Composable () -> Unit) {
  @OptIn(ExperimentalComposeUiApi::class)
  @Composable
  operator fun invoke() = with(scope) {
    // Drops references from the previous pass, so the single reference below is fresh on each
    // composition.
    reset()
    val button = createRefs().component1()
    val loop = LottieCompositionSpec.RawRes(2131886095)
    val loopState = rememberLottieComposition(loop)
    val pressed = remember { mutableStateOf(false) }
    val scale by animateFloatAsState(
      if (pressed.value) 0.85f else 1f, label = "",
    )
    // When disabled, the same two colours are used with alpha 0x80, about half opacity, so the
    // gradient fades instead of changing hue.
    val warm = when {
      enable -> listOf(Color(0xFF005CFF), Color(0xFF00ECEA))
      else -> listOf(Color(0x80005CFF), Color(0x8000ECEA))
    }
    val gradientBrush = Brush.horizontalGradient(colors = warm)
    // Padding of 18dp per side and RoundedCornerShape(10), ten percent of 48dp or about 4.8dp
    // corners, come after the scale, so the whole rounded area shrinks.
    Box(
      contentAlignment = Alignment.Center,
      modifier = Modifier
        .constrainAs(button, SwipeCenterConstraint)
        .fillMaxWidth()
        .height(48.dp)
        .scale(scale)
        .padding(horizontal = 18.dp)
        .clip(RoundedCornerShape(10))
        .background(brush = gradientBrush)
        .pointerInteropFilter(onTouchEvent = SwipeCommonButtonTouch(enable = enable, pressed = pressed, onClick = onClick)),
    ) {
      content()
      // The loop is drawn after content, so it paints on top of it.
      if (enable) LottieAnimation(
        composition = loopState.value,
        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
        iterations = Int.MAX_VALUE,
        contentScale = ContentScale.Crop,
      )
    }
  }
}
