package com.cyritix.froobly.mad.function.ads

import ads.ExpressAd
import ads.ExpressFragmentAdsResultImpl
import ads.ManagerViewState
import android.app.Activity
import android.view.ViewGroup
import app.util.AppUtils
import com.lbe.uniads.loader.d_2

/**
 * Puts the banner a loader delivers into layout and calls success; fail is called when there is
 * no banner to show.
 */
class AdCallback(
    private val activity: Activity,
    private val layout: ViewGroup?,
    private val success: () -> Unit,
    private val fail: (() -> Unit)?,
) : ManagerViewState {

    override fun onAdsResult(result: ExpressFragmentAdsResultImpl?) {
        val view = ((result as d_2?)?.a() as ExpressAd?)?.adsView
        if (view == null || layout == null || !AppUtils.isActivityAlive(activity)) {
            result?.recycle()
            fail?.invoke()
            return
        }
        layout.removeAllViews()
        layout.addView(view)
        success()
    }

    override fun onAdsFailed() {
        fail?.invoke()
    }
}
