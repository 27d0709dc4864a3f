/*
 * Shows the bottom banner ad on the WhatsApp or TikTok clean screen. The flag picks the page key,
 * and that key is used both to remember the ad result and as the banner's source.
 */
package com.cyritix.froobly.mad.function.clean

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.cyritix.froobly.mad.function.ads.compose.AdComposables
import com.cyritix.froobly.mad.function.base.BaseTaskActivity

@Composable
fun BannerAdView(isWhatsApp: Boolean) {
    // The hard cast throws unless a BaseTaskActivity hosts this composable. That activity supplies
    // the prefix and the fragment manager.
    val activity = LocalContext.current as BaseTaskActivity
    val pageType = activity.withSourcePrefix(
        if (isWhatsApp) {
            "whatsapp_clean_bottom_banner"
        } else {
            "tiktok_clean_bottom_banner"
        }
    )

    val adResult = AdComposables.rememberAdResult(pageType)
    AdComposables.AdBanner(
        adResult = adResult,
        fragmentManager = activity.supportFragmentManager,
        source = pageType
    )
}
