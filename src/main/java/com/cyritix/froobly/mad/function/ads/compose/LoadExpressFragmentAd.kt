/*
 * Runs one ad load for a page and records its outcome in the given holder. A disabled page, a dead
 * activity or a missing loader completes the deferred at once; otherwise the listener completes
 * it, and the function suspends until then.
 */
package com.cyritix.froobly.mad.function.ads.compose

import adtype.ExpressFragmentAd
import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import app.util.AppUtils
import com.cyritix.froobly.mad.function.ads.AdLoadListener
import com.cyritix.froobly.mad.function.ads.AdsHelper
import com.cyritix.froobly.mad.function.ads.AdsLoaderControl
import kotlinx.coroutines.CompletableDeferred

/**
 * 封装了加载广告的业务流程，并通过Result对象返回结果
 */
suspend fun loadExpressFragmentAd(
    adsPageName: String,
    context: Context,
    result: MutableState<ExpressFragmentAdsResultImpl>,
) {
    val exceptionHolder = CompletableDeferred<ExpressFragmentAd?>()
    // Throws ClassCastException before the try block if context is not an Activity.
    val activity = context as Activity
    if (AdsHelper.isPageAdEnabled(null, adsPageName)) {     //广告打开配置
        if (AppUtils.isActivityAlive(activity)) {
            val loader = AdsLoaderControl.instance.getLoaderForScene(adsPageName)
            if (loader != null) {
                // 配置加载器的 Activity 及参数后开始加载
                loader.c = activity
                loader.a = -1
                loader.b = -1
                loader.d(AdLoadListener(exceptionHolder))
            } else {
                exceptionHolder.complete(null)
            }
        } else {
            exceptionHolder.complete(null)
        }
    } else {
        // A disabled page fails with BlackListException, which the catch below stores as error, so
        // isOnTheBlackList turns true.
        exceptionHolder.completeExceptionally(BlackListException())
    }
    try {
        val ads = exceptionHolder.await()
        println("ads result :" + ads)
        result.value.setResult(ads)
    } catch (ex: Exception) {
        val value = result.value
        // Locks the same holder as the @Synchronized setResult, so a result and an error cannot
        // both land; the first outcome stays.
        synchronized(value) {
            if (!value.isComplete.value) {
                value.error.value = ex
                value.hasResult = false
                value.isComplete.value = true
            }
        }
    }
}
