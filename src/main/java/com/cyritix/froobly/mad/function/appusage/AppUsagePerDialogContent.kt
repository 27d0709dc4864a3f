/*
 * Bundles the dismiss and confirm callbacks as a composable, UI-emitting lambda object whose
 * invocation renders Content with them.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.compose.runtime.Composable
import androidx.compose.ui.UiComposable

internal class AppUsagePerDialogContent(val onDismissRequest:() -> Unit, val onConfirmClick:() -> Unit):@Composable @UiComposable () -> Unit
	{
	@Composable
	@UiComposable
	override fun invoke()
				{
 					Content(onDismissRequest,
						onConfirmClick)
 				}
	
}
