package com.cyritix.froobly.mad.function.ads.compose

/**
 * 广告加载中
 */
val ExpressFragmentAdsResultImpl.isLoading: Boolean
    get() = !hasResult && error.value == null
