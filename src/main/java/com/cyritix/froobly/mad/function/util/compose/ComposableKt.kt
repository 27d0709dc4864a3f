/*
 * Shared Compose screen pieces: a full-screen background image with content on top, a spacer as
 * tall as the status bar, and a back-arrow title bar. It also adds click modifiers built by
 * composed. TitleBar's back arrow uses clickAlpha, which hands its arguments to
 * ClickAlphaModifier. The lower-case functions only forward to the upper-case ones.
 */
package com.cyritix.froobly.mad.function.util.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.theme.ColorPalette
import dimens.pxToDp
import app.util.AppUtils

/**
 * Box stacks its children in order, so content() is drawn above the image. FillBounds stretches
 * the image to the screen and ignores its aspect ratio.
 */
@Composable
fun BackgroundScreen(resId: Int, content : @Composable BoxScope.() -> Unit) {
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(id = resId),
            contentDescription = "Background Image",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
        content()
    }
}

/**
 * Reserves the status-bar height at the top of a screen.
 */
@Composable
fun FitSystemWindowSpace(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // remember with no key reads the height once, so it is not looked up again on recomposition.
    // The value is taken as pixels and turned into dp below.
    val statusHeight = remember { AppUtils.getStatusBarHeight(context) }
    // The caller's modifier comes after the full width and the status-bar height.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(statusHeight.pxToDp)
            .then(modifier)
    )
}

/**
 * A 44dp bar whose title is centred on the whole bar, not on the space beside the arrow. Its text
 * colour is fixed to paletteColor02.
 */
@Composable
fun TitleBar(titleResId: Int, bgColor: Color = Color.White, onBack: () -> Unit = {}) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(bgColor),
    ) {
        // The arrow is pinned to the start edge with 12dp padding, and a tap on it runs onBack.
        Image(
            painter = painterResource(id = R.drawable.icon_back_arrow),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 12.dp)
                .align(Alignment.CenterStart).clickAlpha { onBack() },
        )
        // maxLines = 1 keeps a long title on a single line.
        Text(
            text = stringResource(id = titleResId),
            Modifier.align(Alignment.Center),
            color = ColorPalette.paletteColor02,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1
        )
    }
}

/**
 * composed builds the modifier from the ClickAlphaModifier factory at each call site, passing on
 * alpha, enabled and onClick.
 */
fun Modifier.clickAlpha(
    enabled: Boolean = true,
    alpha: Float = 0.4f,
    onClick: () -> Unit
) = composed(factory = ClickAlphaModifier(alpha, enabled, onClick))

/**
 * enabled is fixed to true here, so callers cannot turn the click off.
 */
fun Modifier.clickSelectorBg(
    bgSelector: BgSelector,
    onClick: () -> Unit
) = composed(
    factory = ClickSelectorBgModifier(
        bgSelector = bgSelector,
        enabled = true,
        onClick = onClick
    )
)

/** BackgroundScreen under the name and parameter name the pages use. */
@Composable
fun backgroundScreen(bgResId: Int, content: @Composable BoxScope.() -> Unit) = BackgroundScreen(bgResId, content)

/** FitSystemWindowSpace under the name the pages use. */
@Composable
fun fitSystemWindowSpace(modifier: Modifier = Modifier) = FitSystemWindowSpace(modifier)

/** A spacer as tall as the status bar. */
@Composable
fun statusBarSpacer() = FitSystemWindowSpace()

/** TitleBar under the name and parameter name the pages use. */
@Composable
fun titleBar(title: Int, bgColor: Color = Color.White, onBack: () -> Unit = {}) = TitleBar(title, bgColor, onBack)
