/*
 * As a suspend step, asks the viewmodel to refresh its data using the stored Context.
 */
package com.cyritix.froobly.mad.function.appusage

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class TimeListRefresh(
    private val viewmodel: AppUsageViewmodel,
    private val context: Context,
) {
    suspend fun invoke(coroutineScope: CoroutineScope) {
        viewmodel.refreshData(context)
    }
}
