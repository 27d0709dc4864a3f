/*
 * Bundles the show flag and both dialog callbacks as a composable lambda that passes them to
 * AppUsagePerDialog.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.compose.runtime.Composable

internal class AppUsagePerDialogUpdater(val show:Boolean, val onDismissRequest:() -> Unit, val onConfirmClick:() -> Unit):@Composable () -> Unit
	{
	@Composable
	override fun invoke()
		{
			AppUsagePerDialog(show,
				onDismissRequest,
				onConfirmClick)
		}
	
}
