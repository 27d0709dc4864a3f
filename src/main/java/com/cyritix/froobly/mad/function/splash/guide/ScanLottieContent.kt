/*
 * Composable wrapper that renders the guide activity's ScanLottie content.
 */
package com.cyritix.froobly.mad.function.splash.guide

import androidx.compose.runtime.Composable

class ScanLottieContent(private val activity:NoobGuideActivity){
    @Composable
    operator fun invoke(){
        activity.ScanLottie()
    }
}
