/*
 * Logs an analytics event tagged with the appusage authority each time it runs while show is true,
 * and does nothing otherwise.
 */
package com.cyritix.froobly.mad.function.appusage

import analytics.Analytics
import kotlinx.coroutines.CoroutineScope

internal class AppUsagePerDialogEffect(val show:Boolean)
	{
	suspend fun invoke(scope:CoroutineScope)
		{
			if(show)
				{
					Analytics.logEvent("event_authority_dialog_show", linkedMapOf("authority" to "appusage"), null)
				}
		}
	
}
