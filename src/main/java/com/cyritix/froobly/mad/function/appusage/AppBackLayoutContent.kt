/*
 * Draws a page frame in Compose as one column: an optional status-bar spacer, a 44 dp title bar,
 * then the caller's content. The bar colour is chosen once and used for both the spacer and the
 * bar, so the two read as one strip.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.theme.ColorPalette
import com.cyritix.froobly.mad.function.util.compose.FitSystemWindowSpace
import com.cyritix.froobly.mad.function.util.compose.clickAlpha

/**
 * Page frame: back arrow, title and a widget at the end of the title bar, then the content.
 * initBackTop keeps the bar below the status bar; backgroundType 1 leaves the bar transparent over
 * the page background, any other value gives it the dark page colour.
 */
@Composable
fun AppBackLayoutContent(
    title: Int,
    rightWidget: @Composable () -> Unit,
    onBackClick: () -> Unit,
    initBackTop: Boolean,
    backgroundType: Int,
    content: @Composable () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // For example, backgroundType 1 gives Transparent, while 0 or 2 give paletteColor22.
        val barColor = if (backgroundType == 1) Color.Transparent else ColorPalette.paletteColor22
        if (initBackTop) {
            FitSystemWindowSpace(Modifier.background(barColor))
        }
        // The bar has a fixed height, and its three children overlap inside the Box, each placed
        // by align rather than stacked.
        Box(modifier = Modifier.fillMaxWidth().height(44.dp).background(barColor)) {
            Image(
                painter = painterResource(id = R.drawable.icon_back_arrow),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .align(Alignment.CenterStart)
                    .clickAlpha { onBackClick() },
            )
            // The 48 dp start padding clears the arrow inset at 12 dp; maxLines 1 keeps a long
            // title on a single line inside the fixed-height bar.
            Text(
                text = stringResource(id = title),
                modifier = Modifier.padding(start = 48.dp).align(Alignment.CenterStart),
                color = ColorPalette.paletteColor02,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1
            )
            // The wrapper pins the caller's widget to the end of the bar, so the widget need not
            // handle alignment itself.
            Box(modifier = Modifier.align(Alignment.CenterEnd)) {
                rightWidget()
            }
        }
        // Because the content comes after the bar in the Column, it starts below the bar rather
        // than behind it.
        content()
    }
}
