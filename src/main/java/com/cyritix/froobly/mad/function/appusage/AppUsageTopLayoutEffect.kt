/*
 * Sets showCircle from formList: true when its chart data has entries, false when empty,
 * overwriting any earlier value.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class AppUsageTopLayoutEffect(val showCircle:MutableState<Boolean>, val formList:MutableState<UsageChartMsg>)
	{
	suspend fun invoke(scope:CoroutineScope)
		{
			showCircle.value = formList.value.data.isNotEmpty()
		}
	
}
