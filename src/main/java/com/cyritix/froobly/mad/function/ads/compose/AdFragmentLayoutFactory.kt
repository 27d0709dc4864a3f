/*
 * Builds the full-width, wrap-height FrameLayout that hosts an ad fragment.
 */
package com.cyritix.froobly.mad.function.ads.compose

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.cyritix.froobly.mad.R

/**
 * 广告组件使用的 FrameLayout
 */
object AdFragmentLayoutFactory : (Context) -> FrameLayout {
    override fun invoke(ctx: Context) = FrameLayout(ctx).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The fixed id matters because AdFragmentLayoutAttach adds the fragment into the container
        // found by this id.
        id = R.id.ad_fragment_layout
    }
}
