/*
 * Handles a pick in the time list by clearing isLoading, storing the picked value as rangeIndex
 * and logging an analytics event.
 */
package com.cyritix.froobly.mad.function.appusage

import analytics.Analytics

internal class TimeListItemClick(
    private val viewmodel: AppUsageViewmodel,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        viewmodel.isLoading.value = false
        viewmodel.rangeIndex.intValue = value
        Analytics.logEvent("event_app_usage_time_click")
    }
}
