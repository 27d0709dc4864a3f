/*
 * Stored composable lambda with no parameters that calls NativeExpressPreview and nothing else.
 */
package com.cyritix.froobly.mad.function.ads.compose

import androidx.compose.runtime.Composable

internal val NativeExpressViewLambda7: @Composable () -> Unit = {
    NativeExpressPreview()
}
