/*
 * Shows a scanning screen: a ScanLottieView sits in the center, with a WhatsTikTokIcon built from
 * dir inside it, and a BannerAdView for dir is pinned at the bottom. The files flag only decides
 * whether the animation runs. It plays while files is false and stops once files is true.
 */
package com.cyritix.froobly.mad.function.clean

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyritix.froobly.mad.function.widget.ScanLottieView

@Composable
fun WhatsTikTokScanPage(files: Boolean, dir: Boolean) {
    Box(
        Modifier.fillMaxSize(),
        Alignment.Center,
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ScanLottieView(
                modifier = Modifier.fillMaxWidth(0.5555556F).padding(bottom = 40.dp),
                isPlaying = !files,
            ) { WhatsTikTokIcon(dir) }
        }
        // This is a separate child of the outer Box, so the banner is laid out on top of the
        // centred column instead of below it.
        Box(Modifier.align(Alignment.BottomCenter)) { BannerAdView(dir) }
    }
}
