/*
 * Loads the network-speed recommendations and posts at most the first two of them to vm.speedData.
 */
package com.cyritix.froobly.mad.function.networkspeed

import android.content.Context
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.clean.result.RecommendInfoRepository

internal fun loadRecommendList(vm: NetworkSpeedViewModel, context: Context) {
    val type = FunctionType.NETWORK_SPEED
    RecommendInfoRepository.getRecommendInfos(context, type).run {
        val maxCount = 2
        // A list of size 5 posts items 0 and 1, size 1 posts that single item, and an empty list
        // posts an empty list.
        vm.speedData.postValue(subList(0, if (size > maxCount) maxCount else size))
    }
}
