package com.cyritix.froobly.mad.function.ads.compose

import ads.ExpressAd
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * 这个Result类用于封装广告结果。通过实现AdState接口，它提供了不同的属性和方法来管理广告结果的成功、失败和错误信息
 * 它包含了成员属性、动态状态、setResult方法和isSuccess方法等
 * 这个类的目的是提供一种方式来管理广告结果并执行相关操作
 */
// 定义一个名为 ExpressAdsResultImpl 的类。它是 AdState 接口的派生类
class ExpressAdsResultImpl : AdState {
    var hasResult: Boolean by mutableStateOf(false)
    val result: MutableState<ExpressAd?> = mutableStateOf(null)     // 定义一个名为 result 的可变状态对象。它封装了 ExpressAd 类型对象或 ExpressAd? 类型的可空对象，用于记录成功的广告结果。
    /**
     * Unlike the fragment variant, this holds any value, not only an Exception.
     */
    val error: MutableState<Any?> = mutableStateOf(null)                                 // 定义一个名为 error 的可变状态对象。它用于记录失败的错误信息。
    val isLoading = derivedStateOf { !hasResult && error.value == null }             // 定义一个名为 isLoading 的派生状态对象。根据 hasResult 和 error 的值确定是否处于加载状态。
    val isComplete = mutableStateOf(false)                                  // 定义一个名为 isComplete 的可变状态对象。用于标记加载是否完成。
    val isFailure = derivedStateOf { !hasResult && error.value != null }             // 定义一个名为 isFailure 的派生状态对象。根据 hasResult 和 error 的值确定是否出现失败。
    val isSuccess = derivedStateOf { hasResult && error.value == null }              //定义一个名为 isSuccess 的派生状态对象。根据 hasResult 和 error 的值确定是否成功。
    /**
     * True only when error holds a BlackListException.
     */
    val isOnTheBlackList = derivedStateOf { error.value is BlackListException } // 是否在广告位置的黑名单，不显示广告

    // 定义一个名为 setResult 的方法，用于设置广告结果。它封装了一个 ExpressAd 类型的参数，表示广告结果
    @Synchronized                        //同步控制，同一时刻只有一个线程设置结果
    fun setResult(result: ExpressAd?) {
        // Only the first result is kept. For example, after setResult(adA), a later setResult(adB)
        // returns early and value stays adA.
        if (isComplete.value) {//如果 isComplete 已经为真，表示之前已经设置过结果，代码直接返回。
            return
        }
        this.result.value = result // 将参数 result 的值赋给 result 对象。
        hasResult = true        // 将 hasResult 设置为 true，表示已经设置过结果。
        // isComplete is set after result and hasResult, so anything that sees it true also sees
        // the stored result.
        isComplete.value = true
    }

    // success 返回 isSuccess 的值，即判断广告是否成功加载。
    val success: Boolean
        get() = isSuccess.value // 直接返回了 isSuccess.value

    /**
     * Null both while loading and after a null result was set. Check isComplete to tell them
     * apart.
     */
    override val value: ExpressAd?
        get() = result.value
}
