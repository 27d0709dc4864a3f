/*
 * Shows a full-screen device info page that hosts DeviceInfoScanFragment, an optional top banner
 * ad and a view model that starts loading device data in onCreate. The view model's loaded flag is
 * shared with back handling, where it acts as a guard while a standalone ad runs before the app
 * returns to MainActivity.
 */
package com.cyritix.froobly.mad.function.deviceinfo

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.ads.AdsHelper
import com.cyritix.froobly.mad.function.ads.AdsLoaderControl
import com.cyritix.froobly.mad.function.base.BaseTaskActivity
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.main.MainActivity
import app.util.AppUtils
import com.google.common.reflect.s_2
import tracking.Analytics
import ui.binding.ActivityDeviceInfoBinding

class DeviceInfoActivity : BaseTaskActivity() {

    /**
     * Inflated lazily, so the first access in setContentView does the inflation once the
     * activity's layoutInflater is usable.
     */
    private val binding: ActivityDeviceInfoBinding by lazy {
        ActivityDeviceInfoBinding.inflate(layoutInflater)
    }

    override fun getFunctionType(): FunctionType = FunctionType.DEVICE_INFO

    /**
     * The argument is ignored, so getFunctionType keeps returning DEVICE_INFO.
     */
    override fun setFunctionType(type: FunctionType) {}

    /**
     * Scoped through viewModels(), so the view model and its loaded flag outlive configuration
     * changes of this activity.
     */
    private val viewModel: DeviceInfoViewModel by viewModels()

    override fun onBackPressed() {
        // A second back press while the ad flow is still running returns here and starts nothing
        // new.
        if (viewModel.loaded) {
            return
        }

        viewModel.loaded = true
        println("lbe-sec onBackPressed ")
        val loading = s_2.B(this, "return_device_info_standalone")
        // Back never calls super, so this activity only leaves through this callback, which opens
        // MainActivity and finishes; the loading dialog goes before the activity does.
        AdsLoaderControl.instance
             .loadStandaloneAdsAndShow(
                this@DeviceInfoActivity, "return_device_info_standalone") {
                    loading.dismissSafely()
                    // Clearing the flag lets back work again if this activity is used after the
                    // callback.
                    viewModel.loaded = false
                    println("lbe-sec remarkFun ")
                    MainActivity.start(this@DeviceInfoActivity)
                    finish()
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (window != null) {
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // An ARGB string with alpha 0x33, giving a translucent black bar over content laid out
            // beneath it.
            window.statusBarColor = Color.parseColor("#33000000")
        }
        setContentView(binding.root)
        AppUtils.applyStatusBarTopMargin(binding.topContainer)

        // 顶部 Banner 广告（device_info_top_banner）
        val topBannerPageKey = withSourcePrefix("device_info_top_banner")
        // When the page key is disabled only the banner is hidden; loading is skipped entirely.
        if (!AdsHelper.isPageAdEnabled(this@DeviceInfoActivity, topBannerPageKey)) {
            binding.adBannerLayout.visibility = View.GONE
        } else {
            // The callback hides both the banner and its divider.
            AdsHelper.loadBannerAd(this@DeviceInfoActivity, binding.adBannerLayout, topBannerPageKey) {
                binding.adBannerLayout.visibility = View.GONE
                binding.adDivider.visibility = View.GONE
            }
            binding.adBannerLayout.visibility = View.VISIBLE
        }
        binding.titleLayout.setTitle(R.string.ins_app_hd_device_info)

        binding.titleLayout.setBackClick { finish() }

        // The commit runs asynchronously, so the fragment attaches after onCreate returns; replace
        // swaps out any fragment already in the container.
        supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(R.id.fragment_container_view, DeviceInfoScanFragment::class.java, null)
            .commitAllowingStateLoss()

        viewModel.loadDeviceInfo(this@DeviceInfoActivity)

        Analytics.logEvent("event_device_scan_page_show")
    }
}
