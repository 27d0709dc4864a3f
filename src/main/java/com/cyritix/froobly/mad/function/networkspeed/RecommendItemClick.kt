/*
 * No-argument click action that reports the recommendType of the captured RecommendInfo to
 * clickCallback, turning a plain item click into a typed function click.
 */
package com.cyritix.froobly.mad.function.networkspeed

import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.clean.result.RecommendInfo

internal class RecommendItemClick(
    private val clickCallback: (FunctionType) -> Unit,
    private val recommendInfo: RecommendInfo
) : () -> Unit {
    override fun invoke() {
        clickCallback(recommendInfo.recommendType)
    }
}
