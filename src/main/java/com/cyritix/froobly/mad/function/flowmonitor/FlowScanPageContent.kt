/*
 * Renders one composable column that centres a square scan animation with a caption beneath it in
 * the available space.
 */
package com.cyritix.froobly.mad.function.flowmonitor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.widget.ScanLottieView

class FlowScanPageContent {
    @Composable
    fun renderContent() {
        // Centring happens inside the padded area, so the 44 dp bottom padding moves the whole
        // group slightly up.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 44.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // aspectRatio(1f) after fillMaxWidth sets the height equal to the width left over
            // after the 80 dp horizontal insets.
            ScanLottieView(
                modifier = Modifier
                    .padding(horizontal = 80.dp)
                    .fillMaxWidth()
                    .aspectRatio(1f)
            ) {
                FlowSortScanPageLambda1()
            }
            // 0xCCFFFFFF is white with alpha 0xCC, about 80% opacity. The 12 dp top padding
            // separates the caption from the animation.
            Text(
                text = stringResource(id = R.string.goo_id_277),
                modifier = Modifier.padding(top = 12.dp),
                color = Color(0xCCFFFFFF),
                fontSize = 18.sp
            )
        }
    }
}
