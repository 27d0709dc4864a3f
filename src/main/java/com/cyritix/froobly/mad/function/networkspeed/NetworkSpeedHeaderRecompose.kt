/*
 * Composable function object that renders recommendList.networkSpeedHeaderStyle with the modifier
 * and NetworkSpeedHeader data fixed at construction; each call reuses those same arguments.
 */
package com.cyritix.froobly.mad.function.networkspeed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class NetworkSpeedHeaderRecompose(
    private val recommendList: RecommendList,
    private val modifier: Modifier,
    private val data: NetworkSpeedHeader,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        recommendList.networkSpeedHeaderStyle(modifier, data)
    }
}
