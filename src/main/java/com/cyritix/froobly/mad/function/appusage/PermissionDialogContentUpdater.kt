/*
 * Wraps the dismiss and confirm callbacks as a composable lambda that renders Content with them
 * when invoked.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.compose.runtime.Composable

internal class PermissionDialogContentUpdater(val onDismissRequest:() -> Unit, val onConfirmClick:() -> Unit):@Composable () -> Unit
	{
	@Composable
	override fun invoke()
		{
			Content(onDismissRequest,
				onConfirmClick)
		}
	
}
