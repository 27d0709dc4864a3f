package com.cyritix.froobly.mad.function.ads.compose

/**
 * 广告加载失败
 */
val ExpressAdsResultImpl.isFailure: Boolean
    get() = error.value != null
