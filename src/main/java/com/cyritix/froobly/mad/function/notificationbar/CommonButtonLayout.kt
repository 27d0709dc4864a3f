/*
 * Composes a full-width, 48dp-tall button inside a ConstraintLayout scope. While held, the button
 * shrinks, and a press brings up a one-shot circle Lottie on top of it; when enabled, a looping
 * Lottie also plays over the label. Two remembered states carry the interaction. CommonButtonTouch
 * writes pressed and circleLottieVisible from touch events, the scale animation reads pressed, and
 * circleLottieVisible brings the circle into composition. CommonButtonCircleEffect clears
 * circleLottieVisible once the circle reaches full progress.
 */
package com.cyritix.froobly.mad.function.notificationbar

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import com.cyritix.froobly.mad.function.main.ButtonRes

/**
 * COMMON BUTTON
 */

class CommonButtonLayout(private val scope: ConstraintLayoutScope, private val onHelpersChanged: () -> Unit, private val enable: Boolean, private val onClick: () -> Unit, private val content: String) {
  /**
   * Runs inside ConstraintLayout (NotificationBarComposables.CommonButton), which tracks the
   * helpers itself.
   */
  @OptIn(ExperimentalComposeUiApi::class)
  @Composable
  operator fun invoke() = with(scope) {
    // Clears references from the previous composition so createRefs below hands out a fresh set
    // each time.
    reset()
    val (button, lottieCircle) = createRefs()
    val buttonRes = remember {
      ButtonRes(
        btnColor = Color(
          0xFF133EFF,
        ),
        unavailableBtnColor = Color(
          0xFFCED7FF,
        ),
        btnCircleRes = 2131886092,
        bgColor = Color(0xFFEEF1FC),
        txtColor = Color(0xFFBEC4DD),
      )
    }
    val loop = LottieCompositionSpec.RawRes(2131886095)
    val loopState = rememberLottieComposition(loop)
    val circleLottieVisible = remember { mutableStateOf(false) }
    val pressed = remember { mutableStateOf(false) }
    // Animates between 1 and 0.85, so the button shrinks to 85 percent while held and returns on
    // release or cancel.
    val scale by animateFloatAsState(
      if (pressed.value) 0.85f else 1f, label = "",
    )
    // State remembered inside this branch is dropped when it leaves composition, so each new press
    // restarts the circle from progress 0.
    if (circleLottieVisible.value) {
      val circleLottie = LottieCompositionSpec.RawRes(buttonRes.btnCircleRes)
      val circleLottieState = rememberLottieComposition(circleLottie)
      val state = animateLottieCompositionAsState(circleLottieState.value)
      val progress = state.progress
      // Keyed on progress, so the check reruns for each new value and hides the circle once
      // progress reaches 1.
      LaunchedEffect(progress) {
        CommonButtonCircleEffect(state, circleLottieVisible)
      }
      // A width of 270dp at aspect ratio 3.0588236 gives about 88dp of height; linked to all four
      // button edges, the circle sits centred on the button and can extend past it.
      if (enable) LottieAnimation(
        composition = circleLottieState.value,
        progress = CommonButtonLottieProgress(state),
        modifier = Modifier.constrainAs(lottieCircle, CommonButtonLinkConstraints(button)).width(270.dp).aspectRatio(3.0588236f),
      )
    }
    // Scale comes before padding and clip, so the padded, rounded area shrinks as a whole;
    // RoundedCornerShape(6) is in percent, so 6 percent of 48dp gives corners of about 2.9dp.
    Box(
      contentAlignment = Alignment.Center,
      modifier = Modifier
        .constrainAs(button, CommonButtonCenterConstraint)
        .fillMaxWidth()
        .height(48.dp)
        .scale(scale)
        .padding(horizontal = 20.dp)
        .clip(RoundedCornerShape(6))
        .background(color = when {
          // The colour follows enable only; pressing does not change it.
          enable -> buttonRes.btnColor
          else -> buttonRes.unavailableBtnColor
        })
        .pointerInteropFilter(onTouchEvent = CommonButtonTouch(enable = enable, pressed = pressed, onClick = onClick, circleLottieVisible = circleLottieVisible)),
    ) {
      // The label is drawn first, so the looping animation below paints over it, cropped to fill
      // the box.
      Text(text = content, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
      if (enable) LottieAnimation(
        composition = loopState.value,
        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
        iterations = Int.MAX_VALUE,
        contentScale = ContentScale.Crop,
      )
    }
  }
}
