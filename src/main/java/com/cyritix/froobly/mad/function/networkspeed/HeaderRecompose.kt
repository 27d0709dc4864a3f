/*
 * Composable function object that renders recommendList's header with the modifier captured at
 * construction, so it can be passed as a no-argument composable.
 */
package com.cyritix.froobly.mad.function.networkspeed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class HeaderRecompose(
    private val recommendList: RecommendList,
    private val modifier: Modifier
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        recommendList.header(modifier)
    }
}
