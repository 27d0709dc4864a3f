package com.cyritix.froobly.mad.function.clean

class CleanFragmentBannerAdsAction(private val fragment: CleanCleanFragment<CleanViewModel>) :
        () -> Unit {
        override fun invoke() {
        // Passes the ad banner container from the fragment's binding to c.P.
        com.bumptech.glide.c.P(fragment.binding.adBannerLayout)
        }
}
