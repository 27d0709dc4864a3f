package com.cyritix.froobly.mad.function.ads.compose

/**
 * 已有结果，但结果中没有广告
 */
val ExpressFragmentAdsResultImpl.isLoadAdFail: Boolean
    get() = hasResult && result.value?.ad == null
