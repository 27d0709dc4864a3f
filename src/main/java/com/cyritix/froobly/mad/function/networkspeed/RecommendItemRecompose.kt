/*
 * Composable function object that draws one recommended entry through recommendList.recommendItem,
 * passing the captured modifier, RecommendInfo and click callback unchanged, so each entry can be
 * handed around as a plain composable lambda.
 */
package com.cyritix.froobly.mad.function.networkspeed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.clean.result.RecommendInfo

internal class RecommendItemRecompose(
    private val recommendList: RecommendList,
    private val modifier: Modifier,
    private val recommendInfo: RecommendInfo,
    private val clickCallback: (FunctionType) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        recommendList.recommendItem(modifier, recommendInfo, clickCallback)
    }
}
