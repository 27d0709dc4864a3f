package com.cyritix.froobly.mad.function.ads.compose

/**
 * 用户被拉黑
 */
val ExpressAdsResultImpl.isOnTheBlackList: Boolean
    get() = error.value is BlackListException
