package com.cyritix.froobly.mad.function.ads.compose

/**
 * 广告加载成功
 */
val ExpressFragmentAdsResultImpl.isSuccess: Boolean
    get() = result.value != null
