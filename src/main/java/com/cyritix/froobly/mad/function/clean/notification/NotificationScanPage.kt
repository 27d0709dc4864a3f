/*
 * Draws the scan screen in Compose: a square scan animation with the live counter and a scanning
 * label centred inside it, and a second scanning caption below. The only data it reads is the
 * fragment's progressPercent, so the number changes whenever the fragment's animator writes to it.
 */
package com.cyritix.froobly.mad.function.clean.notification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.widget.ScanLottieView

class NotificationScanPage {

    @Composable
    fun OnContentPage(fragment: NotificationScanFragment = NotificationScanFragment()) {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The 40dp bottom padding lifts the whole group slightly above the true centre of the
            // Box.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 40.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With 80dp padding on each side and an aspect ratio of 1, the animation is a
                // square as wide as the available width less 160dp.
                ScanLottieView(
                    modifier = Modifier
                        .padding(start = 80.dp, end = 80.dp)
                        .fillMaxWidth()
                        .aspectRatio(1F),
                    false
                ) {
                    // The running count sits inside the animation.
                    Column(
                        modifier = Modifier
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // remember keeps the fragment's own state object across recompositions.
                        // Reading it through the delegate makes this text recompose on each write
                        // to intValue.
                        val progress by remember { fragment.progressPercent }
                        Text(
                            text = progress.toString(),
                            color = Color.White,
                            fontSize = 28.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        // The 0xCC alpha gives a partly transparent white, so this label looks
                        // dimmer than the counter above it.
                        Text(
                            modifier = Modifier
                                .padding(top = 2.dp),
                            text = stringResource(R.string.text_is_scanning),
                            color = Color(0xCCFFFFFF),
                            fontSize = 12.sp,
                        )
                    }
                }

                // This caption sits outside the animation, 12dp below it, and uses the same dimmed
                // white at a larger size.
                Text(
                    text = stringResource(R.string.notification_clean_scanning),
                    modifier = Modifier.padding(top = 12.dp),
                    color = Color(0xCCFFFFFF),
                    fontSize = 18.sp
                )
            }
        }
    }
}
