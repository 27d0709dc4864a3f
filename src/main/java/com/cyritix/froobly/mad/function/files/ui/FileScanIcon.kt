/*
 * Draws the scan drawable as a fixed-size image with no description text.
 */
package com.cyritix.froobly.mad.function.files.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cyritix.froobly.mad.R

@Composable
fun FileScanIcon() {
    val scanIcon = painterResource(
        id = R.drawable.ic_scan
    )
    // The painter is scaled into a 54 by 54 dp box whatever the drawable's own size.
    Image(
        painter = scanIcon,
        contentDescription = "",
        modifier = Modifier.size (54.dp)
    )
}
