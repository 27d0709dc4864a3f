/*
 * Shows the scan loading drawable at a fixed 54dp square, with no parameters and no animation of
 * its own, so every call draws the same image.
 */
package com.cyritix.froobly.mad.function.deviceinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cyritix.froobly.mad.R

@Composable
internal fun ScanLambda1() {
    Image(
        painter = painterResource(id = R.drawable.icon_scan_loading),
        contentDescription = "",
        modifier = Modifier.size(54.dp)
    )
}
