/*
 * Runs the cleaning progress screen. When the view is created, it logs a page-show event and loads
 * a banner ad if the view model's function type names a placement and ads are enabled for that
 * page. It then animates a count from 0 to 99 that fills the progress ring and its label. The view
 * model comes from the activity's store, so this fragment shares it with the activity and with
 * other users of the same class there. onDestroy stops both the lottie view and the animator set.
 */
package com.cyritix.froobly.mad.function.clean

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.ads.AdsHelper
import com.cyritix.froobly.mad.function.base.BaseFragment
import com.cyritix.froobly.mad.function.security.SecurityAnimationListener
import tracking.Analytics

/**
 * viewModelClass is optional. When it is null, viewModel stays null and the ad-loading step in
 * onViewCreated is skipped.
 */
class CleanCleanFragment<VM : CleanViewModel>(
    private val viewModelClass: Class<VM>? = null
) : BaseFragment() {

    var viewModel: CleanViewModel? = null

    /**
     * The binding is built on first access. onCreateView returns its root, and onDestroy reads it
     * again to stop the lottie animation.
     */
    val binding by lazy { CleanFragmentBindingInitializer(this).invoke() }
    private val animatorSet by lazy { AnimatorSet() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (viewModelClass != null) {
            viewModel = ViewModelProvider(
                requireActivity().viewModelStore,
                requireActivity().defaultViewModelProviderFactory,
                defaultViewModelCreationExtras
            )[viewModelClass]
        }
        return binding.root
    }



    override fun onDestroy() {
        super.onDestroy()
        with(binding.lottieClean) {
            cancelAnimation()
        }
        // Listeners are removed before cancel, so cancelling does not send cancel or end callbacks
        // to the SecurityAnimationListener after the fragment is destroyed.
        animatorSet.removeAllListeners()
        animatorSet.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? CleanActivity)?.also { activity ->
            val params = hashMapOf<String, Any?>()
            params["source"] = activity.functionType.trackSource
            params["from_recall"] = activity.fromRecall
            params["from_finish"] = activity.fromRecommend
            // From this screen the cache flag is always reported as false.
            params["is_ad_cache"] = false
            Analytics.logEvent("event_processing_page_show", params, null)
        }

        // The page key is "main_" plus the placement, so placement "x" gives "main_x". If the view
        // model, function type, ad config or placement is null, no ad is loaded.
        viewModel?.functionType?.adConfig?.placement?.let { placement ->
            val pageType = "main_$placement"
            (activity as? CleanActivity)?.also { activity ->
                if (AdsHelper.isPageAdEnabled(activity, pageType)) {
                    AdsHelper.loadBannerAd(
                        activity = activity,
                        layout = binding.adBannerLayout,
                        adSceneName = pageType,
                        failCallBack = CleanFragmentBannerAdsAction(this@CleanCleanFragment)
                    )
                }
            }
        }

        binding.apply {
            tvTitle.setText(R.string.clean)
            val valueAnimator = ValueAnimator.ofInt(0, 99)
            // 45 * 2 * 1000 / 30 = 3000 ms, so the count climbs from 0 to 99 in three seconds,
            // about 33 steps per second.
            valueAnimator.duration = 45 * 2 * 1000L / 30
            valueAnimator.addUpdateListener { animation ->
                // The count drives both the ring and its "n%" label.
                val value = animation.animatedValue as Int
                progressBar.setProgress(value)
                tvProgress.text = "$value%"
            }
            animatorSet.addListener(
                SecurityAnimationListener(this@CleanCleanFragment, 2)
            )
            animatorSet.playSequentially(valueAnimator)
            animatorSet.start()
        }

    }
}
