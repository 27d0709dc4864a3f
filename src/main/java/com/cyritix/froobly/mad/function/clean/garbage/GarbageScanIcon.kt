/*
 * Defines a composable lambda that draws the common loading centre drawable, with "icon" as its
 * content description.
 */
package com.cyritix.froobly.mad.function.clean.garbage

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.cyritix.froobly.mad.R

internal val garbageScanIcon: @Composable () -> Unit = {
    Image(
        painterResource(R.drawable.common_loading_center_icon),
        "icon",
    )
}
