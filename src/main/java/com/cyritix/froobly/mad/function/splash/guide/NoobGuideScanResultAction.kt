/*
 * Callback that logs the scan-result page event, then, on the main dispatcher inside the
 * activity's lifecycle scope, may show a standalone ad behind a loading dialog. The activity's
 * guideShown flag keeps two ad requests from overlapping.
 */
package com.cyritix.froobly.mad.function.splash.guide

import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import com.cyritix.froobly.mad.function.ads.AdsHelper
import com.cyritix.froobly.mad.function.ads.AdsLoaderControl
import com.cyritix.froobly.mad.function.dialog.LoadingDialog
import com.google.common.reflect.s_2
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class NoobGuideScanResultAction (
    private val activity: NoobGuideActivity
) : Lambda<Unit>(0)
    , Function0<Unit> {
    override fun invoke() {
        Analytics.logEvent("event_new_guide_scan_result_page_show")
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // Continues only when no ad is already in flight and the "new_guide_standalone"
            // placement is enabled.
            if (!activity.guideShown && AdsHelper.isPageAdEnabled(activity, "new_guide_standalone")) {
                var adLoading= LoadingDialog(activity)
                adLoading.showDialog()
                // Set before loading so a second invoke skips; the completion callback clears it
                // again and dismisses the dialog.
                activity.guideShown = true
                AdsLoaderControl.loadStandaloneAdsAndShow(s_2.u(), activity, "new_guide_standalone") {
                    activity.guideShown = false
                    adLoading.dismissSafely()
                }
            }
        }
    }
}
