/*
 * Draws a fixed-height rounded card that shows the device's model name and Android release version
 * beside a phone illustration. The function extends LazyItemScope, so it can only be called inside
 * a lazy list item block. It reads the Build fields directly on each composition and holds no
 * state of its own.
 */
package com.cyritix.froobly.mad.function.deviceinfo

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.theme.ColorPalette

@Composable
internal fun LazyItemScope.ResultLambda1() {
    // Border and background use the same 16dp corner shape, so the fill stays inside the outline.
    // Padding comes after both, so it insets the content rather than shrinking the drawn card.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(180.dp)
            .border(0.4.dp, ColorPalette.paletteColor08, RoundedCornerShape(16.dp))
            .background(ColorPalette.paletteColor26, RoundedCornerShape(16.dp))
            .padding(horizontal = 14.dp, vertical = 27.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // fillMaxHeight takes the 126dp left inside the 180dp row after its 27dp top and bottom
        // padding. The Spacer weight below needs that bounded height to push the version pair
        // down.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(vertical = 5.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.project_system_device),
                fontSize = 14.sp,
                color = ColorPalette.paletteColor10,
                fontWeight = FontWeight.Normal
            )
            Text(
                text = Build.MODEL,
                modifier = Modifier.padding(top = 4.dp),
                fontSize = 16.sp,
                color = ColorPalette.paletteColor02,
                fontWeight = FontWeight.Bold
            )
            // Weight 1f gives all leftover column height to this spacer, so the model pair sits at
            // the top and the version pair sits at the bottom.
            Spacer(Modifier.weight(1f))
            Text(
                text = stringResource(R.string.system_version),
                fontSize = 14.sp,
                color = ColorPalette.paletteColor10,
                fontWeight = FontWeight.Normal
            )
            // The release string is passed to the resource as a format argument, and the resource
            // decides where it appears in the text.
            Text(
                text = stringResource(
                    R.string.project_system_version_model,
                    Build.VERSION.RELEASE
                ),
                modifier = Modifier.padding(top = 4.dp),
                fontSize = 16.sp,
                color = ColorPalette.paletteColor02,
                fontWeight = FontWeight.Bold
            )
        }
        Image(
            painter = painterResource(id = R.drawable.img_system_device_phone),
            contentDescription = "",
            modifier = Modifier.size(126.dp)
        )
    }
}
