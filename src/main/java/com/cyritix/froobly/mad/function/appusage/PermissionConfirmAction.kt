/*
 * Logs an appusage dialog-click analytics event before running the supplied confirm callback, in
 * that order.
 */
package com.cyritix.froobly.mad.function.appusage

import analytics.Analytics

internal class PermissionConfirmAction(val onConfirmClick:() -> Unit):() -> Unit
	{
	override fun invoke()
		{
			Analytics.logEvent("event_authority_dialog_click", linkedMapOf("authority" to "appusage"), null)
			onConfirmClick()
		}
	
}
