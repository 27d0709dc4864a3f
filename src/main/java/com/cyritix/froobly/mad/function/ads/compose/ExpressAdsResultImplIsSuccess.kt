package com.cyritix.froobly.mad.function.ads.compose

/**
 * 广告加载成功
 */
val ExpressAdsResultImpl.isSuccess: Boolean
    get() = result.value != null
