/*
 * Runs the cellular data screen. It is opened through startFlowSort with a source and two
 * entry-path flags, and it shows the scan fragment in the content container. When the shared view
 * model's mobile usage flag turns true, it swaps in the detail fragment. Before the scan fragment
 * is committed, it stores the system network stats service on NetworkStatsHelper, and it shows a
 * top banner ad when that page ad is enabled. On back it may play a standalone ad behind a loading
 * dialog before going to the main screen, and isExiting keeps a second back press from starting
 * another exit.
 */
package com.cyritix.froobly.mad.function.flowmonitor

import android.app.Activity
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import analytics.Analytics
import app.util.AppUtils
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.ads.AdsHelper
import com.cyritix.froobly.mad.function.ads.AdsLoaderControl
import com.cyritix.froobly.mad.function.base.BaseTaskActivity
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.dialog.LoadingDialog
import com.cyritix.froobly.mad.function.main.MainActivity
import com.google.common.reflect.s_2
import ui.binding.FlowSortBinding

class FlowSortActivity : BaseTaskActivity() {

    override fun getFunctionType(): FunctionType = FunctionType.FLOW_MONITOR

    override fun setFunctionType(type: FunctionType) {
    }

    companion object {
        /** Shows the ad-loading dialog for the page; the caller dismisses it. */
        fun markShown(activity: Activity, page: String): LoadingDialog = s_2.B(activity, page)

        /** Opens the flow monitor with the extras BaseTaskActivity reads. */
        fun startFlowSort(context: Context, source: String?, isFromRecall: Boolean, isFromRecommend: Boolean) {
            val intent = Intent(context, FlowSortActivity::class.java)
            // A non-Activity context, such as the application, has no task to launch into, so
            // Android requires FLAG_ACTIVITY_NEW_TASK there or startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("source", source)
            intent.putExtra("key_is_from_recall", isFromRecall)
            intent.putExtra("key_is_from_recommend", isFromRecommend)
            context.startActivity(intent)
        }
    }

    val binding by lazy { FlowSortBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<FlowStatsViewModel>()

    /**
     * True while an exit is in progress, so back presses during the ad load are ignored; it is
     * reset just before leaving.
     */
    private var isExiting = false

    override fun onBackPressed() {
        if (isExiting) return
        isExiting = true
        val pos = "return_cellular_data_standalone"
        // With the ad enabled, the loading dialog stays up and navigation waits for the ad
        // loader's callback; without it, the screen leaves at once.
        if (AdsHelper.isPageAdEnabled(this, pos)) {
            val loading = markShown(this, pos)
            AdsLoaderControl.instance.loadStandaloneAdsAndShow(this, pos) {
                loading.dismissSafely()
                isExiting = false
                MainActivity.start(this)
                finish()
            }
        } else {
            isExiting = false
            MainActivity.start(this)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (window != null) {
            // The layout extends under the status bar, which gets a semi-transparent black tint;
            // applyStatusBarTopMargin then moves the top container below it.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.parseColor("#33000000")
        }
        setContentView(binding.root)
        AppUtils.applyStatusBarTopMargin(binding.topContainer)
        binding.titleLayout.setTitle(R.string.cellular_data)
        binding.titleLayout.setBackClick {
            onBackPressed()
        }
        viewModel.wifiUsageLiveData.observe(this) { value ->
            if (value) {
                setFunctionType(FunctionType.FLOW_MONITOR)
            }
        }
        // Once mobile usage is true, the detail fragment replaces whatever is in the content
        // container; commitAllowingStateLoss lets this run even after state was saved.
        viewModel.mobileUsageLiveData.observe(this) {
            if (it) {
                supportFragmentManager.beginTransaction().run {
                    setReorderingAllowed(true)
                    replace(R.id.content_container, FlowSortScanDetailFragment::class.java, null)
                    commitAllowingStateLoss()
                }
            }
        }
        // The stats service is set on the helper before the scan fragment transaction below is
        // committed.
        NetworkStatsHelper.statsManager =
            MApp.instance.getSystemService("netstats") as NetworkStatsManager

        // Page-show logging and adding the scan fragment happen only while the activity is still
        // alive.
        if (AppUtils.isActivityAlive(this)) {
            logScanProcessPageShow(FunctionType.FLOW_MONITOR.trackSource)
            supportFragmentManager.beginTransaction().run {
                setReorderingAllowed(true)
                replace(R.id.content_container, FlowSortScanFragment::class.java, null)
                commitAllowingStateLoss()
            }
        }

        // The banner position gets the source prefix from withSourcePrefix, unlike the fixed
        // position used on back.
        val pos = withSourcePrefix("cellular_data_top_banner")
        if (!AdsHelper.isPageAdEnabled(this, pos)) {
            // hide the banner container
            binding.adBannerLayout.visibility = View.GONE
        } else {
            // The first callback makes adLottie invisible and the second hides the whole banner;
            // the container is made visible right after the call.
            AdsHelper.showAd(this, binding.adBannerLayout, pos, {
                binding.adLottie.visibility = View.INVISIBLE
            }, {
                binding.adBannerLayout.visibility = View.GONE
            })
            // show the banner container
            binding.adBannerLayout.visibility = View.VISIBLE
        }

        Analytics.track("event_cellular_data_page_show")
    }

}
