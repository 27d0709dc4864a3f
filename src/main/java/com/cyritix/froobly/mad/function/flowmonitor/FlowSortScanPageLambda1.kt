/*
 * Shows the scanning image as a fixed 54 dp square.
 */
package com.cyritix.froobly.mad.function.flowmonitor

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cyritix.froobly.mad.R

@Composable
fun FlowSortScanPageLambda1() {
    // The empty contentDescription gives accessibility services no text to announce for this
    // image.
    Image(
        modifier = Modifier.size(54.dp),
        painter = painterResource(id = R.mipmap.img_scanning),
        contentDescription = ""
    )
}
