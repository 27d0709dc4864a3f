package com.cyritix.froobly.mad.function.main.me.setting

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.bykv.vk.openvk.preload.a.b.a.o_2
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.theme.ColorPalette
import com.cyritix.froobly.mad.function.util.compose.BgSelector
import com.cyritix.froobly.mad.function.util.compose.ModifierBackground
import com.cyritix.froobly.mad.function.util.compose.backgroundScreen
import com.cyritix.froobly.mad.function.util.compose.clickSelectorBg

class PermissionManagerPage {
    @Composable
    fun ContentWidget(
        onBackPress: () -> Unit = PermissionManagerContentWidget1,
        viewModel: PermissionManagerViewModel,
        activity: FragmentActivity
    ) {
        backgroundScreen(R.drawable.ic_main_top) {
            // The background scope receiver is passed on so the content can use it.
            PermissionManagerContentWidget2(onBackPress, this, viewModel, activity)
        }
    }

    @Composable
    fun FuncItem(@StringRes title: Int, enabled: Boolean = false, click: () -> Unit) {
        // Order matters: the paddings come before background and border, so they act as outer
        // margins around the card. With a minimum height of 56dp, the card grows when the title
        // wraps.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp)
                .padding(top = 18.dp)
                .heightIn(min = 56.dp)
                .let { o_2.d(16f, it) }
                .background(ColorPalette.paletteColor26)
                .border(
                    width = 0.4.dp,
                    color = ColorPalette.paletteColor08,
                    RoundedCornerShape(16.dp)
                )
                .clickSelectorBg(
                    BgSelector(
                        press = ModifierBackground(
                            color = Color(0x6BD8D8D8)
                        ), cancel = ModifierBackground(Color.Transparent)
                    ), click
                )

        ) {
            Text(
                text = stringResource(title),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterStart)
                    .padding(start = 20.dp, end = 70.dp),
                color = ColorPalette.paletteColor02,
                fontSize = 16.sp,
                textAlign = TextAlign.Start
            )
            Image(
                painter = painterResource(id = if (enabled) R.drawable.third_select_2 else R.drawable.third_select_1),
                contentDescription = "",
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.CenterEnd)
                    .padding(end = 20.dp)
            )
        }
    }
}
