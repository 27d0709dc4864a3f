/*
 * Marks the banner failed exactly when the holder has completed without success; before completion
 * it leaves failedState unchanged.
 */
package com.cyritix.froobly.mad.function.ads.compose

import androidx.compose.runtime.MutableState

fun updateBannerFailedState(ads: AdStateSnapshot, failedState: MutableState<Boolean>) {
    // Throws if given another AdStateSnapshot implementation.
    val adsResult = ads as ExpressFragmentAdsResultImpl
    println("ads.isComplete: ${adsResult.isComplete.value} ads.isSuccess: ${adsResult.isSuccess.value}")
    if (adsResult.isComplete.value) {
        failedState.value = if (adsResult.isSuccess.value) {
            false
        } else {
            true
        }
    }
}
