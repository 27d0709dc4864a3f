/*
 * Stored composable lambda with no parameters that calls NativeExpressPlaceholder and nothing
 * else.
 */
package com.cyritix.froobly.mad.function.ads.compose

import androidx.compose.runtime.Composable

internal val NativeExpressViewLambda5: @Composable () -> Unit = {
    NativeExpressPlaceholder()
}
