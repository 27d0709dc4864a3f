/*
 * Attaches an ad fragment into a FrameLayout container through a fragment transaction, then
 * requests layout again shortly afterwards.
 */
package com.cyritix.froobly.mad.function.ads.compose

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class AdFragmentLayoutAttach(
    private val adsFragment: Fragment,
    private val fragmentManager: FragmentManager
) : (FrameLayout) -> Unit {

    override fun invoke(viewGroup: FrameLayout) {
        // This skips when the fragment is already added or the container already holds a child, so
        // repeated calls never add it twice.
        if (!adsFragment.isAdded && viewGroup.childCount <= 0) {
            fragmentManager
                .beginTransaction() //开启Fragment一系列操作事物
                .add(viewGroup.id, adsFragment)
                .commitAllowingStateLoss()
            viewGroup.postDelayed({ viewGroup.requestLayout() }, 400L)
        }
    }
}
