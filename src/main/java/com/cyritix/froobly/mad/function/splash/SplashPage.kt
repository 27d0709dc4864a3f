/*
 * Builds the Compose splash screen: a cropped background image with a logo, the app name and,
 * pushed to the bottom, a progress bar, a tagline, a skip link and a reserved strip. ContentWidget
 * lays out the screen and passes its SplashViewModel to ProgressBoxWidget and to the skip link's
 * click handler, so every part reads the same model instance. ProgressBoxWidget turns fixed dp
 * sizes into pixels and hands them, with the model's progress, to ProgressBoxDrawAction, which
 * supplies the Canvas draw lambda.
 */
package com.cyritix.froobly.mad.function.splash

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.ads.AdsHelper
import u6.dpToPx

class SplashPage {
    @Composable
    fun ProgressBoxWidget(model: SplashViewModel = viewModel(), modifier: Modifier) {
        //进度
        val progress = remember {
            model.progress
        }

        // Offsets and sizes are converted to pixels here because Canvas drawing works in pixels,
        // not dp.
        val offset = Offset(dpToPx(0.dp), dpToPx(0.dp))
        // With offset2 at 2 and size2 of 22, the inner pair spans 2 to 24 pixels-in-dp, sitting 2
        // dp inside the 0 to 26 span of offset and size on each side.
        val offset2 = Offset(dpToPx(2.dp), dpToPx(2.dp))
        val size = dpToPx(26.dp)
        val size2 = dpToPx(22.dp)
        Box(modifier = modifier.padding(horizontal = 40.dp), contentAlignment = Alignment.CenterStart) {
            Canvas(
                modifier = Modifier.fillMaxSize(),
                onDraw = remember(offset, offset2, size, progress, size2) {
                    ProgressBoxDrawAction(offset, offset2, size, size2, progress)
                }
            )
        }
    }

    /**
     * Takes the model from viewModel() by default and shares it with ProgressBoxWidget and
     * ShowDefaultStateAction.
     */
    @Composable
    fun ContentWidget(model: SplashViewModel = viewModel()) {
        Box(modifier = Modifier.fillMaxSize()) {
            // ContentScale.Crop fills the whole screen with the background, cutting off whatever
            // does not fit the aspect ratio.
            Image(
                painter = painterResource(id = R.mipmap.bg),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.logo_splash),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 140.dp)
                        .size(88.dp)
                )
                Text(
                    text = stringResource(id = R.string.app_name),
                    modifier = Modifier.padding(top = 14.dp),
                    color = Color.White,
                    fontSize = 36.sp,
                    fontWeight = FontWeight.Medium
                )
                // weight(1.0f) gives this column all the height left below the logo and title.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1.0f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The weighted Spacer takes up the free space above, so the progress bar,
                    // texts and bottom box sit at the bottom of the screen.
                    Spacer(modifier = Modifier.weight(1f))
                    ProgressBoxWidget(
                        model = model,
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .height(26.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                    Text(
                        text = stringResource(
                            id = if (AdsHelper.isPageAdEnabled(null, "splash_standalone")) R.string.splash_usp else R.string.splash_usp_trans
                        ),
                        modifier = Modifier
                            .padding(top = 16.dp, bottom = 39.dp)
                            .fillMaxWidth(),
                        color = Color.White,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                    )
                    Text(
                        text = stringResource(id = R.string.skip),
                        modifier = Modifier
                            .padding(top = 40.dp)
                            .clickable(onClick = ShowDefaultStateAction(model)),
                        color = Color(0xFF00FFEE),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textDecoration = TextDecoration.Underline
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        // fillMaxWidth makes the minimum width equal the full width, so in
                        // practice defaultMinSize only ensures a height of at least 30.dp.
                        val columnModifier = Modifier
                            .fillMaxWidth()
                            .defaultMinSize(minWidth = 360.dp, minHeight = 30.dp)
                            .wrapContentHeight()

                        // The column has no children, so its size comes only from columnModifier,
                        // which keeps at least 30.dp of space at the bottom.
                        Column(
                            modifier = columnModifier,
                            verticalArrangement = Arrangement.Top
                        ) {
                        }
                    }
                }
            }
        }
    }
}
