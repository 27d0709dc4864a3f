/*
 * Ad-load callback for CleanCancelDialog: an ExpressAd view from the result goes into the banner,
 * and otherwise the banner is hidden.
 */
package com.cyritix.froobly.mad.function.dialog

import adsdk.ExpressAd
import adsdk.ExpressAdsResult
import android.view.View
import com.lbe.uniads.loader.d_2

// 广告加载回调：来自 CleanCancelDialog
private class NetSpeedAdCallback(val dialog: CleanCancelDialog) : (ExpressAdsResult?) -> Unit {
    override fun invoke(it: ExpressAdsResult?) {
        // A null result or a null ad gives a null view and so the hide branch.
        val ad = (it as d_2?)?.a() as ExpressAd?
        val adView = ad?.getAdView()
        // The ad view goes into the banner and adLottie is hidden.
        if (adView != null) {
            dialog.binding.adBannerLayout.addView(((it as d_2).a() as ExpressAd?)?.getAdView())
            dialog.binding.adLottie.visibility = View.GONE
        } else {
            dialog.binding.adBannerLayout.visibility = View.GONE
        }
    }
}
