package com.cyritix.froobly.mad.function.clean

class CleanFragmentBannerAdsAction(private val fragment: CleanCleanFragment<*>) :
        () -> Unit {
        override fun invoke() {
        // A banner that failed to load leaves no empty space: its container is hidden.
        fragment.binding.adBannerLayout.visibility = android.view.View.GONE
        }
}
