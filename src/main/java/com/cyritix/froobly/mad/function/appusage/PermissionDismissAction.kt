/*
 * Forwards a dismiss request to the wrapped callback, adding nothing else.
 */
package com.cyritix.froobly.mad.function.appusage

internal class PermissionDismissAction(val onDismissRequest:() -> Unit):() -> Unit
	{
	override fun invoke()
		{
			onDismissRequest()
		}
	
}
