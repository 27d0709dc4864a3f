package com.cyritix.froobly.mad.function.ads

import adcallback.AdShowListener
import ads.ExpressFragmentAdsResultImpl
import ads.ManagerViewState
import android.app.Activity
import app.util.AppUtils

/**
 * Shows the standalone ad a loader delivers over activity. The listener hears each step; the
 * callback runs once, after the ad closes, when it cannot be shown, or at once on onResult(null).
 */
class NativeExpressViewKt(
    private val activity: Activity?,
    private val listener: SimpleInterstitialAdCallback?,
    private val callback: (() -> Unit)?,
) : ManagerViewState {
    private var finished = false

    fun onResult(result: ExpressFragmentAdsResultImpl?) {
        val ad = result?.get()
        val host = activity
        if (ad == null || host == null || !AppUtils.isActivityAlive(host)) {
            result?.recycle()
            listener?.onAdsShowError()
            finish()
            return
        }
        ad.registerCallback(object : AdShowListener {
            override fun onAdShow() {
                listener?.onAdsShow()
            }

            override fun onAdDismiss() {
                listener?.onAdClose()
                finish()
            }
        })
        ad.show(host)
    }

    override fun onAdsResult(result: ExpressFragmentAdsResultImpl?) = onResult(result)

    override fun onAdsFailed() = onResult(null)

    private fun finish() {
        if (finished) return
        finished = true
        callback?.invoke()
    }
}
