package com.cyritix.froobly.mad.function.clean.notification

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.widget.scanLottieView

class NotificationScanPage {

    /**
     * Without an argument, a new NotificationScanFragment is built each time this runs.
     */
    @androidx.compose.runtime.Composable
    fun OnContentPage(fragment: NotificationScanFragment = NotificationScanFragment()) {
        androidx.compose.foundation.layout.Box(
            modifier = androidx.compose.ui.Modifier
                .fillMaxSize(),
            contentAlignment = androidx.compose.ui.Alignment.Center
        ) {
            // The Box centres this column, so the 40dp bottom padding lifts its contents 20dp
            // above the screen's centre.
            androidx.compose.foundation.layout.Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 40.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 80dp on each side plus a 1:1 ratio keeps the animation square, at the screen
                // width minus 160dp.
                scanLottieView(
                    modifier = Modifier
                        .padding(start = 80.dp, end = 80.dp)
                        .fillMaxWidth()
                        .aspectRatio(1F),
                    false
                ) {
                    fragment.OnContentPageLambda()
                }

                // Alpha 0xCC is 204 of 255, so the label is white at about 80% opacity.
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
