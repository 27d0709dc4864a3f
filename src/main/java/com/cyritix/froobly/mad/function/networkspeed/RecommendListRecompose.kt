/*
 * Composable function object that renders recommendList.recommendList with the captured modifier
 * and function-click callback, so the list can be passed where a no-argument composable is
 * expected.
 */
package com.cyritix.froobly.mad.function.networkspeed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cyritix.froobly.mad.function.base.FunctionType

internal class RecommendListRecompose(
    private val recommendList: RecommendList,
    private val modifier: Modifier,
    private val functionClick: (FunctionType) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        recommendList.recommendList(modifier, functionClick)
    }
}
