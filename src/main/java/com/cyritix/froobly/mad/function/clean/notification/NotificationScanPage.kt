package com.cyritix.froobly.mad.function.clean.notification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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

class NotificationScanPage {

    @Composable
    fun OnContentPage(fragment: NotificationScanFragment) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Remembers the same state object, so each write to intValue recomposes this text.
            val progress by remember { fragment.progressPercent }
            // Shows the raw count with no percent sign.
            Text(
                text = progress.toString(),
                color = Color.White,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                modifier = Modifier
                    .padding(top = 2.dp),
                text = stringResource(R.string.text_is_scanning),
                color = Color(0xCCFFFFFF),
                fontSize = 12.sp,
            )
        }
    }
}
