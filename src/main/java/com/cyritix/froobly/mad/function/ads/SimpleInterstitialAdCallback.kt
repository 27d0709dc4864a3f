package com.cyritix.froobly.mad.function.ads

/**
 * What happens to a standalone (interstitial) ad: shown, could not be shown (also when none was
 * loaded), failed to render, closed. Override the steps you need.
 */
open class SimpleInterstitialAdCallback {
    open fun onAdsShow() {}

    open fun onAdsShowError() {}

    open fun onAdsRenderError() {}

    open fun onAdClose() {}
}
