/*
 * Renders the usage records screen from the state holders of a SettingViewModel. A title bar sits
 * over the background image, followed by a days line and then a rounded card of six title/value
 * rows. Each value is read from a state holder during composition, so a change to any of them
 * redraws the screen. Three rows format a byte count with AppUtil.formatSizeDecimal, and three
 * print an integer as it is.
 */
package com.cyritix.froobly.mad.function.main.me.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.theme.ColorPalette
import com.cyritix.froobly.mad.function.util.AppUtil
import com.cyritix.froobly.mad.function.util.compose.backgroundScreen
import com.cyritix.froobly.mad.function.util.compose.fitSystemWindowSpace
import com.cyritix.froobly.mad.function.util.compose.titleBar

/**
 * The usage records: days since install, then what each function has cleaned (sizes for junk,
 * WhatsApp and TikTok; counts for notifications, Wi-Fi security scans and battery saving).
 */
class UsageRecordsPage {
    /**
     * When callers pass no back action, onBackPress defaults to UsageRecordsPageContentWidget1.
     * Either way it reaches titleBar only as the argument of UsageRecordsPageContentWidget2111.
     */
    @Composable
    fun ContentWidget(
        onBackPress: () -> Unit = UsageRecordsPageContentWidget1,
        viewModel: SettingViewModel
    ) {
        backgroundScreen(R.drawable.publish_background) {
            Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                fitSystemWindowSpace()
                titleBar(R.string.usage_records_title, Color.Transparent, UsageRecordsPageContentWidget2111(onBackPress))
                // The days figure is selectedIndex.intValue, filled into the usage_records_days
                // format string.
                Text(
                    text = stringResource(R.string.usage_records_days, viewModel.selectedIndex.intValue),
                    modifier = Modifier.padding(top = 24.dp, bottom = 18.dp),
                    color = ColorPalette.paletteColor02,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Medium
                )
                // Modifier order matters here. The 18dp horizontal padding comes before the
                // background, so it insets the card from the screen edges. The 6dp vertical
                // padding comes after it, so it falls inside the rounded card.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 18.dp)
                        .fillMaxWidth()
                        .background(ColorPalette.paletteColor26, RoundedCornerShape(16.dp))
                        .padding(vertical = 6.dp)
                ) {
                    // The three size rows read cacheSize, junkSize and totalSize in that order,
                    // each a byte count passed to formatSizeDecimal.
                    RecordRow(R.string.junk_clean, AppUtil.formatSizeDecimal(viewModel.cacheSize.longValue, false))
                    RecordRow(R.string.whatsapp_clean, AppUtil.formatSizeDecimal(viewModel.junkSize.longValue, false))
                    RecordRow(R.string.title_tiktok_clean, AppUtil.formatSizeDecimal(viewModel.totalSize.longValue, false))
                    // The count rows show itemCount, scanState and selectedCount as plain integers
                    // with no unit.
                    RecordRow(R.string.title_notification_clean, viewModel.itemCount.intValue.toString())
                    RecordRow(R.string.usage_records_security, viewModel.scanState.intValue.toString())
                    RecordRow(R.string.battery_optimization, viewModel.selectedCount.intValue.toString())
                }
            }
        }
    }

    @Composable
    private fun RecordRow(title: Int, value: String) {
        // SpaceBetween puts the title at the left and the value at the right, inside a 20dp inset.
        // The two texts differ only in the value's medium weight.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(text = stringResource(title), color = ColorPalette.paletteColor02, fontSize = 16.sp)
            Text(text = value, color = ColorPalette.paletteColor02, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        }
    }
}
