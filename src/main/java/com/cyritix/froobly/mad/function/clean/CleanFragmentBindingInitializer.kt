/*
 * Inflates the fragment_clean_clean layout for a CleanCleanFragment and wraps its views in a
 * CleanFragmentBinding. Each required child is looked up by id, one at a time, in a fixed order.
 * The first missing child stops the chain, and an exception naming that id is thrown.
 */
package com.cyritix.froobly.mad.function.clean

import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.widget.CircleProgressBar
import ui.binding.CleanFragmentBinding

class CleanFragmentBindingInitializer(private val fragment: CleanCleanFragment<*>) :
        () -> CleanFragmentBinding {
        override fun invoke(): CleanFragmentBinding {
        val view = fragment.layoutInflater.inflate(R.layout.fragment_clean_clean, null, false)
        // missingId is moved to each id just before that id is looked up, so on failure it holds
        // the first absent one. For example, with progress_bar missing, the message names
        // progress_bar.
        var missingId = R.id.ad_banner_layout
        val adBannerLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_banner_layout)
        if (adBannerLayout != null) {
            missingId = R.id.lottie_background
            // lottie_background must exist, but it is not kept in the binding.
            if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_background) != null) {
                missingId = R.id.content_layout
                val contentLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.content_layout)
                if (contentLayout != null) {
                    missingId = R.id.lottie_clean
                    val lottieClean = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_clean)
                    if (lottieClean != null) {
                        missingId = R.id.progress_bar
                        val progressBar = ViewBindings.findChildViewById<CircleProgressBar>(view, R.id.progress_bar)
                        if (progressBar != null) {
                            missingId = R.id.tv_progress
                            val tvProgress = ViewBindings.findChildViewById<TextView>(view, R.id.tv_progress)
                            if (tvProgress != null) {
                                missingId = R.id.tv_title
                                val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                                if (tvTitle != null) {
                                    // The view is inflated with no parent, and its root must be a
                                    // ConstraintLayout or this cast throws.
                                    return CleanFragmentBinding(
                                        view as ConstraintLayout,
                                        adBannerLayout,
                                        contentLayout,
                                        lottieClean,
                                        progressBar,
                                        tvProgress,
                                        tvTitle
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package-qualified name of the missing id, which goes into the
        // NullPointerException message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
        }
}
