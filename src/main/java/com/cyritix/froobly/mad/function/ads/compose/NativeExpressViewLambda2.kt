/*
 * Stored composable lambda that hands its View argument unchanged to NativeExpressView.
 */
package com.cyritix.froobly.mad.function.ads.compose

import android.view.View
import androidx.compose.runtime.Composable

internal val NativeExpressViewLambda2: @Composable (View) -> Unit = { view ->
    NativeExpressView(view)
}
