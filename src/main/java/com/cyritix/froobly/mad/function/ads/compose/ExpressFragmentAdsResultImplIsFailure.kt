package com.cyritix.froobly.mad.function.ads.compose

/**
 * 广告加载失败
 */
val ExpressFragmentAdsResultImpl.isFailure: Boolean
    get() = error.value != null
