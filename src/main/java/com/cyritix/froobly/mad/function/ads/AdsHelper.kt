/*
 * Decides whether ads may show for a named page or scene, and starts banner and full-screen ad
 * loads. isPageAdEnabled reads the page_ads_control preferences and gates showAd, which
 * loadBannerAd wraps. showAd then hands the activity and an AdCallback to the loader that
 * AdsLoaderControl finds for the scene. AdLoadingLayout draws a dimmed overlay with a spinning
 * icon while AdsLoaderControl loads and shows a standalone ad.
 */
package com.cyritix.froobly.mad.function.ads

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import app.util.AppUtils
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.R

/**
 * 广告工具类：页面广告开关判断、横幅广告加载以及广告加载中布局
 */
object AdsHelper {
    /**
     * Checks run in order: an empty name or the global key_disable flag returns false first, then
     * a name listed in key_ads does, and only after that the per-page interval decides. For
     * example, page "home" reads its interval from "home_interval".
     */
    @JvmStatic
    fun isPageAdEnabled(context: Context? = null, adsPageName: String?): Boolean {
        // A null context falls back to the application instance; showAd relies on this by passing
        // null.
        val context = context ?: MApp.instance
        val prefs = AppUtils.getPrefsManager(context).getPreferences("page_ads_control")
        if (TextUtils.isEmpty(adsPageName) || prefs.getBoolean("key_disable", false)) return false
        val disablePageName = prefs.getStringArray("key_ads", arrayOf())
        if (disablePageName.contains(adsPageName)) return false
        // 未配置间隔，或距上次展示已超过间隔时才允许展示
        val interval = prefs.getInterval("${adsPageName}_interval")
        return interval == null || interval.isElapsed()
    }

    /**
     * Banner loads pass an empty success callback, so only failure is reported back to the caller,
     * and the same enable and activity checks as showAd apply.
     */
    fun loadBannerAd(activity: FragmentActivity, layout: ViewGroup?, adSceneName: String, failCallBack: (()->Unit)?) {
        showAd(activity, layout, adSceneName, successCallBack = {}, failCallBack = failCallBack)
    }

    /**
     * The load starts once per composition because the LaunchedEffect key is Unit, and callback is
     * passed on to AdsLoaderControl, which wraps it in a NativeExpressViewKt.
     */
    @Composable
    fun AdLoadingLayout(activity: Activity = Activity(), adSceneName: String = "", callback: () -> Unit = {}) {
        LaunchedEffect(Unit) { AdsLoaderControl.instance.loadStandaloneAdsAndShow(activity, adSceneName, callback) }
        Box(Modifier.fillMaxSize().background(Color(0x99000000)), Alignment.Center) {
            Column(
                Modifier.padding(horizontal = 70.dp).fillMaxWidth().background(Color.White, RoundedCornerShape(16.dp)),
                horizontalAlignment = Alignment.CenterHorizontally) {
                val infiniteTransition = rememberInfiniteTransition(label = "anim")
                // The icon turns a full 360 degrees every 1200 ms at constant speed and restarts
                // from 0, which gives a continuous spin.
                val angle by infiniteTransition.animateFloat(0f, 360f, infiniteRepeatable(tween(1200, easing = LinearEasing), RepeatMode.Restart), "anim")
                Image(painterResource(R.drawable.refresh), "", Modifier.padding(top = 35.dp).size(24.dp).graphicsLayer(rotationZ = angle), contentScale = ContentScale.FillBounds)
                Text(stringResource(R.string.ad_loading), Modifier.padding(top = 10.dp, bottom = 35.dp).wrapContentHeight(),
                    fontWeight = FontWeight.Medium, fontSize = 14.sp)
            }
        }
    }

    /**
     * Returns without calling either callback when ads are disabled for the page or the activity
     * is no longer alive, and also when no loader is mapped to the scene.
     */
    fun showAd(
        activity: FragmentActivity,
        layout: ViewGroup?,
        adsPageName: String,
        successCallBack: () -> Unit,
        failCallBack: (() -> Unit)?
    ) {
        if (!isPageAdEnabled(null, adsPageName) || !AppUtils.isActivityAlive(activity)) return
        AdsLoaderControl.instance.findLoaderForScene(adsPageName)?.apply {
            // c, a and b are set on the loader before d receives the AdCallback that wraps the
            // layout and both callbacks.
            c = activity; a = -1; b = -1;
            d(AdCallback(activity, layout, successCallBack, failCallBack))
        }
    }
}
