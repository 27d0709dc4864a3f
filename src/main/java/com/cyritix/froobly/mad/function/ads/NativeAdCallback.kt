package com.cyritix.froobly.mad.function.ads

import ads.ExpressFragmentAdsResultImpl
import ads.ManagerViewState
import android.app.Activity
import app.util.AppUtils
import com.lbe.uniads.loader.d_2

/** Hands the native ad a loader delivers to callback, or null when there is none to show. */
class NativeAdCallback(
    private val activity: Activity,
    private val callback: (d_2?) -> Unit,
) : ManagerViewState {

    override fun onAdsResult(result: ExpressFragmentAdsResultImpl?) {
        if (!AppUtils.isActivityAlive(activity)) {
            result?.recycle()
            callback(null)
        } else {
            callback(result as d_2?)
        }
    }

    override fun onAdsFailed() {
        callback(null)
    }
}
