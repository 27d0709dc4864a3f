/*
 * Composable function object that renders recommendList.root, forwarding the captured
 * functionClick callback so that clicks inside the root reach the caller.
 */
package com.cyritix.froobly.mad.function.networkspeed

import androidx.compose.runtime.Composable
import com.cyritix.froobly.mad.function.base.FunctionType

internal class RootRecompose(
    private val recommendList: RecommendList,
    private val functionClick: (FunctionType) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        recommendList.root(functionClick)
    }
}
