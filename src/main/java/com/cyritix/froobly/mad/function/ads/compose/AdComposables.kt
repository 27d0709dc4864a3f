package com.cyritix.froobly.mad.function.ads.compose

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentManager
import ads.ExpressAd
import com.cyritix.froobly.mad.function.ads.AdsHelper
import com.cyritix.froobly.mad.function.ads.AdsLoaderControl
import com.cyritix.froobly.mad.function.ads.NativeStyle

/** The Compose side of the ads: banners hosted as Fragments and native ads hosted as Views. */
object AdComposables {

    /** Loads the banner of page key once per key; the state holds its result. */
    @Composable
    fun rememberAdResult(key: String): MutableState<ExpressFragmentAdsResultImpl> {
        val context = LocalContext.current
        val result = remember(key) { mutableStateOf(ExpressFragmentAdsResultImpl()) }
        LaunchedEffect(key) { loadExpressFragmentAd(key, context, result) }
        return result
    }

    /** The loaded banner's Fragment in a FrameLayout; nothing while loading or when there is none. */
    @Composable
    fun AdBanner(adResult: MutableState<ExpressFragmentAdsResultImpl>, fragmentManager: FragmentManager, source: String) {
        val ads = adResult.value
        val fragment = ads.result.value?.ad
        if (ads.isSuccess.value && fragment != null) {
            key(source) {
                AndroidView(factory = AdFragmentLayoutFactory, modifier = Modifier.fillMaxWidth(),
                    update = AdFragmentLayoutAttach(fragment, fragmentManager))
            }
        }
    }

    /** Loads the native ad of page key once per key. A page whose ads are off is on the black list. */
    @Composable
    fun loadAd(key: String, activity: Activity, nativeStyle: NativeStyle): ExpressAdsResultImpl {
        val result = remember(key) { ExpressAdsResultImpl() }
        LaunchedEffect(key) {
            if (!AdsHelper.isPageAdEnabled(activity, key)) {
                result.error.value = BlackListException()
            } else {
                AdsLoaderControl.instance.loadNativeAd(activity, key, nativeStyle) { result.setResult(it?.a() as ExpressAd?) }
            }
        }
        return result
    }

    /** The native ad's View, a placeholder while it loads, nothing when there is none. */
    @Composable
    fun AdView(ads: ExpressAdsResultImpl, modifier: Modifier) {
        val view = ads.result.value?.adsView
        Box(modifier) {
            if (ads.isLoading.value) NativeExpressPlaceholder() else if (view != null) NativeExpressView(view)
        }
    }
}
