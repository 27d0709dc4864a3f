/*
 * Holds the view model so TopLayout can be rendered through a composable lambda call.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.compose.runtime.Composable

internal class AppUsageTopLayoutUpdater(val viewmodel:AppUsageViewmodel):@Composable () -> Unit
	{
	@Composable
	override fun invoke()
		{
			TopLayout(viewmodel)
		}
	
}
