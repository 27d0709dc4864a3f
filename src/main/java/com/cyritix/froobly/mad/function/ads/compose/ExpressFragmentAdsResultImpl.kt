/*
 * Holds one ad load's outcome as Compose state. The loader writes a result or an error once, and
 * the derived flags recompute for the UI.
 */
package com.cyritix.froobly.mad.function.ads.compose

import adtype.ExpressFragmentAd
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ExpressFragmentAdsResultImpl : AdStateSnapshot {

    var hasResult: Boolean by mutableStateOf(false)
    val result = mutableStateOf(null as ExpressFragmentAd?) //封装了ExpressFragmentAd? 可空对象，用于记录成功的广告结果
    val error = mutableStateOf(null as Exception?)
    /**
     * hasResult and error decide the phase: neither set means loading, hasResult without error
     * means success, and error without hasResult means failure.
     */
    val isLoading = derivedStateOf { !hasResult && error.value == null }
    val isComplete = mutableStateOf(false)
    val isFailure = derivedStateOf { !hasResult && error.value != null }
    val isSuccess =
        derivedStateOf { hasResult && error.value == null }  //根据 hasResult和error的值确定是否成功
    val isOnTheBlackList =
        derivedStateOf { error.value is BlackListException } //根据 是否在黑名单，不显示广告

    val isLoadAdFail = derivedStateOf { error.value is LoadAdFailException } //根据 加载广告失败，不显示广告

    /**
     * The first outcome wins, because once isComplete is true later calls are ignored;
     * setResult(null) still makes isSuccess true, with a null value.
     */
    @Synchronized
    fun setResult(result: ExpressFragmentAd?) {
        if (isComplete.value) {
            return
        }
        this.result.value = result
        hasResult = true
        isComplete.value = true
    }

    override val value: ExpressFragmentAd?
        get() = result.value
}
