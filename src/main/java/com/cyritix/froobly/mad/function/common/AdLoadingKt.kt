/*
 * Shows a full-screen ad-loading overlay: a dimmed backdrop with a white rounded card holding a
 * spinning icon above a message. The caller owns a MutableState<Boolean> and flips its value to
 * fade the overlay in or out. The message comes from a string resource id, which defaults to the
 * ad-loading string.
 */
package com.cyritix.froobly.mad.function.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyritix.froobly.mad.R

/**
 * The caller keeps its reference to visibleState and sets .value to show or hide the overlay.
 * Passing a different state object on a later recomposition does nothing, because of the remember
 * below.
 */
@Composable
fun showStandaloneAdLoading(visibleState: MutableState<Boolean>, resId: Int = R.string.ad_loading) {
    // The state passed in on the first composition is kept from then on.
    val visible = remember { visibleState }
    // Once the fade-out ends, the content leaves composition, so the spin animation is discarded
    // and starts again from 0 degrees the next time the overlay is shown.
    AnimatedVisibility(visible = visible.value, enter = fadeIn(), exit = fadeOut()) {
        // The scrim is black at alpha 0x99 (153/255, about 60%) and covers the whole screen, with
        // the card centred on it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0x99000000)),
            contentAlignment = Alignment.Center
        ) {

            // The card is as wide as the screen minus 70 dp on each side, and its height follows
            // its content: 35 + 24 + 10 dp, plus the text height, plus 35 dp.
            Column(
                modifier = Modifier
                    .padding(horizontal = 70.dp)
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(16.dp)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val infinite = rememberInfiniteTransition(label = "anim")
                // The angle rises linearly from 0 to 360 over 1200 ms, which is 300 degrees per
                // second. It then restarts at 0, and since 0 and 360 look the same, the spin
                // appears seamless.
                val animateF = infinite.animateFloat(
                    initialValue = 0f,
                    targetValue = 360f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(
                            durationMillis = 1200,
                            delayMillis = 0, easing = LinearEasing
                        ), repeatMode = RepeatMode.Restart
                    ), label = "anim"
                )
                // The rotation is applied in graphicsLayer, so only the drawing turns while the 24
                // dp layout box stays fixed.
                Image(
                    painter = painterResource(id = R.drawable.ic_ad_loading),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 35.dp)
                        .size(24.dp)
                        .graphicsLayer(
                            rotationZ = animateF.value
                        ),
                    contentScale = ContentScale.FillBounds,
                )
                Text(
                    text = stringResource(id = resId),
                    modifier = Modifier
                        .padding(top = 10.dp, bottom = 35.dp)
                        .wrapContentHeight(),
                    fontWeight = FontWeight.Medium,
                    fontSize = 14.sp
                )
            }
        }
    }
}
