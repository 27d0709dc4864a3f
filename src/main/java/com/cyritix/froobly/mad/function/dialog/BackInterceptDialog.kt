/*
 * Shows a dialog that can be closed only by its cancel or confirm button, each of which dismisses
 * it and then runs the onCancel or onConfirm callback the caller set. onCreate first reads the
 * source and the two flags from the arguments and logs a show event with them. bindViews then
 * wires the buttons. When the context is an Activity and the page ad is enabled, it loads a native
 * express ad into the banner area. If no ad view arrives, or the ad is disabled, the banner and
 * its divider are hidden.
 */
package com.cyritix.froobly.mad.function.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import adsdk.ExpressAd
import analytics.Analytics
import android.view.View
import com.cyritix.froobly.mad.function.ads.AdsHelper
import com.cyritix.froobly.mad.function.ads.NativeStyle
import com.cyritix.froobly.mad.function.base.BaseDialogFragment
import com.cyritix.froobly.mad.function.base.BaseViewModel
import com.google.common.reflect.s_2
import com.lbe.uniads.loader.d_2
import ui.binding.LottieBannerBindingBase

// ============ 回退拦截弹窗 ============
class BackInterceptDialog : BaseDialogFragment<BaseViewModel, LottieBannerBindingBase>() {

    @JvmField
    var onConfirm: (() -> Unit)? = null
    @JvmField
    var onCancel: (() -> Unit)? = null

    var fromRecall = false
    var fromRecommend = false
    var source = ""

    override fun configureDialog(dialog: Dialog) {
        dialog.setCanceledOnTouchOutside(false)
    }

    override fun getLayoutId(): Int {
        return com.cyritix.froobly.mad.R.layout.dialog_back_intercept
    }

    override fun prepareViewModel() {}

    override fun bindViews() {
        // Dismissal comes first, so the callback runs with the dialog already closing.
        binding.cancelButton.setOnClickListener { view ->
            dismiss()
            onCancel?.invoke()
        }
        binding.confirmButton.setOnClickListener { view ->
            dismiss()
            onConfirm?.invoke()
        }

        // Without an Activity context no ad is requested, and the ad area keeps the visibility set
        // in the layout.
        val activity = context as? Activity ?: return
        if (AdsHelper.isPageAdEnabled(activity, "main_quit_function_native_express")) {
            binding.adBannerLayout.visibility = View.VISIBLE
            // The same placement key gates and loads the ad, so enabling the page ad and loading
            // it stay tied together.
            s_2.u().loadNativeAd(activity, "main_quit_function_native_express", NativeStyle.CUSTOM_BIG) {
                // A null result, a null ad or a null view all lead to the else branch, which hides
                // the banner and divider.
                val ad = (it as d_2?)?.a() as ExpressAd?
                val adView = ad?.getAdView()
                if (adView != null) {
                    binding.adBannerLayout.visibility = View.VISIBLE
                    binding.dividerAd.visibility = View.VISIBLE
                    binding.adBannerLayout.addView(adView)
                    // The Lottie placeholder is hidden only once a real ad view has been added.
                    binding.adLottie.visibility = View.GONE
                } else {
                    binding.adBannerLayout.visibility = View.GONE
                    binding.dividerAd.visibility = View.GONE
                }
            }
        } else {
            binding.adBannerLayout.visibility = View.GONE
            binding.dividerAd.visibility = View.GONE
        }
    }

    /**
     * The fromRecommend flag is reported under the key from_finish, next to source and
     * from_recall.
     */
    fun logEvent(eventName: String) {
        val params = mapOf(
            "source" to source,
            "from_recall" to fromRecall,
            "from_finish" to fromRecommend
        )
        Analytics.onEvent(eventName, params, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The show event is logged only when arguments exist; missing keys fall back to false,
        // false and an empty source.
        arguments?.let {
            fromRecall = it.getBoolean("key_is_from_recall", false)
            fromRecommend = it.getBoolean("key_is_from_recommend", false)
            source = it.getString("key_source", "")
            logEvent("event_clean_cancel_dialog_show")
        }
        // Together with setCanceledOnTouchOutside(false), this makes back presses and outside taps
        // leave the dialog open.
        setCancelable(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Every saved state gets key_activity_is_from_restore = true before the base class saves
        // its own data.
        outState.putBoolean("key_activity_is_from_restore", true)
        super.onSaveInstanceState(outState)
    }
}
