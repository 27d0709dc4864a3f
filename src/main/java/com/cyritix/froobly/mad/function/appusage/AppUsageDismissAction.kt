/*
 * Builds the dialog dismiss callback: it logs the click, clears isRefreshing, and finishes the
 * activity only when checkUsageAccess returns false.
 */
package com.cyritix.froobly.mad.function.appusage

import analytics.Analytics
import android.content.Context

internal fun AppUsageDismissAction(
    viewmodel: AppUsageViewmodel,
    context: Context,
    finishActivity: () -> Unit
): () -> Unit {
    return {
        Analytics.logEvent("event_authority_dialog_click", mutableMapOf("authority" to "appusage"), null)

        viewmodel.isRefreshing.value = false
        if (!viewmodel.checkUsageAccess(context)) {
            finishActivity()
        }
    }
}
