/*
 * Captures a modifier and the view model so TimeList can be rendered later through a plain
 * composable lambda call.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class AppUsageTimeListUpdater(val modifier:Modifier, val viewmodel:AppUsageViewmodel):@Composable () -> Unit
	{
	@Composable
	override fun invoke()
		{
			TimeList(
				modifier,
				viewmodel )
		}
	
}
