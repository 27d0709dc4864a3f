/*
 * Hosts the app-usage screen: it builds a Compose UI around AppUsageViewmodel and supplies an ad
 * placement name through a composition local. It reloads the view model on create, on resume and
 * after returning from the Usage Access settings screen. The adShowing flag is shared by back
 * handling and the scan-finish callback, so only one standalone ad flow runs at a time.
 * ScanStateHolder's scanResultPending is set before settings open, then cleared on resume and on
 * destroy.
 */
package com.cyritix.froobly.mad.function.appusage

import analytics.Analytics
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import com.cyritix.froobly.mad.function.ads.AdsHelper
import com.cyritix.froobly.mad.function.ads.AdsLoaderControl
import com.cyritix.froobly.mad.function.base.BaseTaskActivity
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.dialog.LoadingDialog
import com.cyritix.froobly.mad.function.main.MainActivity
import com.google.common.reflect.s_2
import com.cyritix.froobly.mad.function.theme.CleanMasterTheme
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import scan.ScanStateHolder

class AppUsageActivity : BaseTaskActivity() {
    /**
     * Created directly with the activity object, so its state lasts only as long as this instance.
     */
    private val viewModel = AppUsageViewmodel()
    
    /**
     * Registered as a property initializer, before the activity starts. The result itself is
     * ignored and the data is reloaded, since access may have changed in settings.
     */
    private val usageAccessLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.refreshData(this)
    }

    /**
     * True while a standalone ad flow runs. It swallows back presses and stops loadFinish from
     * starting a second ad.
     */
    var adShowing = false

    companion object {
        /**
         * The empty-name AdInner is what readers get outside the provider set up in onCreate.
         */
        @JvmField
        val LocalAdsConfig = staticCompositionLocalOf { AdInner("") }
    }

    override fun getFunctionType(): FunctionType = FunctionType.APP_USAGE

    /**
     * Ignores the requested type, so getFunctionType always reports APP_USAGE.
     */
    override fun setFunctionType(type: FunctionType) {}

    /**
     * Both branches end by starting MainActivity and finishing. When the placement is enabled,
     * that happens only in the ad callback, which also clears adShowing and dismisses the object
     * returned by s_2.B.
     */
    override fun onBackPressed() {
        if (adShowing) {
            return
        }
        val adDefId = "return_app_usage_standalone"
        if (AdsHelper.isPageAdEnabled(this, adDefId)) {
            adShowing = true
            val loading = s_2.B(this, adDefId)
            AdsLoaderControl.instance.loadStandaloneAdsAndShow(this, adDefId) {
                adShowing = false
                loading.dismissSafely()
                MainActivity.start(this)
                this@AppUsageActivity.finish()
            }
        } else {
            MainActivity.start(this)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Transparent status bar with dark icons, content laid out behind it
        if (window != null) {
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        Analytics.logEvent("event_app_usage_page_show")

        // Recall takes precedence over recommend: both flags true gives
        // recall_app_usage_top_banner, and neither gives main_app_usage_top_banner.
        val adInner = AdInner(
            (if (fromRecall) "recall_"
            else if (fromRecommend) "recom_"
            else "main_") + "app_usage_top_banner"
        )

        setContent {
            CompositionLocalProvider(LocalAdsConfig provides adInner) {
            CleanMasterTheme {
            AppUsageUi(
                viewmodel = viewModel,
                finishActivity = { onBackPressed() },
                requestPermission = {
                    // Flag the scan-result handoff before leaving for the system
                    // Usage-Access settings.
                    ScanStateHolder.instance?.scanResultPending = true
                    val intent = Intent("android.settings.USAGE_ACCESS_SETTINGS")
                    usageAccessLauncher.launch(intent)
                },
                loadFinish = {
                    if (!adShowing) {
                        // An interstitial is shown only for recall entry with the placement
                        // enabled. In both branches showEmptyState becomes false, but in the first
                        // only after the ad closes. Page-show logging runs even while an ad is
                        // already showing.
                        val adDefId = "main_app_usage_scan_standalone"
                        if (AdsHelper.isPageAdEnabled(this@AppUsageActivity, adDefId) &&
                            fromRecall
                        ) {
                            val loading = LoadingDialog(this@AppUsageActivity)
                            loading.showDialog()
                            adShowing = true
                            AdsLoaderControl.instance.loadStandaloneAdsAndShow(
                                this@AppUsageActivity, adDefId) {
                                adShowing = false
                                loading.dismissSafely()
                                viewModel.showEmptyState.value = false
                            }
                        } else {
                            // No interstitial: reveal the result page directly.
                            viewModel.showEmptyState.value = false
                        }
                    }
                    logScanResultPageShow(functionType.trackSource)
                },
            )
            }
            }
        }

        // First load; onResume follows onCreate and refreshes again.
        viewModel.refreshData(this)
        logScanProcessPageShow(functionType.trackSource)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clear the scan-result handoff flag.
        ScanStateHolder.instance?.scanResultPending = false
    }

    override fun onResume() {
        super.onResume()
        // isRefreshing ends up true exactly when usage access is not granted.
        val p = !viewModel.checkUsageAccess(this)
        viewModel.isRefreshing.value = p
        viewModel.refreshData(this)

        // Clear the scan-result handoff flag after a short delay.
        GlobalScope.launch {
            // Runs on GlobalScope, so it is not tied to this activity's lifecycle and may finish
            // after the activity is gone.
            delay(20)
            ScanStateHolder.instance?.scanResultPending = false
        }
    }
}
