package com.cyritix.froobly.mad.function.dialog

import adsdk.ExpressAd
import adsdk.ExpressAdsResult
import com.bumptech.glide.c
import com.lbe.uniads.loader.d_2

// 广告加载回调：来自 NetSpeedDialog
private class NetSpeedAdCallback(val dialog: NetSpeedDialog) : (ExpressAdsResult?) -> Unit {
    override fun invoke(it: ExpressAdsResult?) {
        // A null result and an ad without a view both lead to hiding the banner slot.
        val ad = (it as d_2?)?.a() as ExpressAd?
        val adView = ad?.getAdView()
        // The ad view goes into the banner and adLottie is passed to c.P.
        if (adView != null) {
            dialog.getBinding().adBannerLayout.addView(((it as d_2).a() as ExpressAd?)?.getAdView())
            c.P(dialog.getBinding().adLottie)
        } else {
            c.P(dialog.getBinding().adBannerLayout)
        }
    }
}
