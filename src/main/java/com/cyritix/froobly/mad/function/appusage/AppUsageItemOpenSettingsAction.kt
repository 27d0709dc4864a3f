/*
 * Builds the row's settings callback; it does nothing unless canStop is true when clicked, and
 * skips items with a null packageName.
 */
package com.cyritix.froobly.mad.function.appusage

import android.content.Context
import androidx.compose.runtime.MutableState

internal fun AppUsageItemOpenSettingsAction(
    data: UsageMsg,
    canStop: MutableState<Boolean>,
    viewmodel: AppUsageViewmodel,
    context: Context
): () -> Unit {
    return {
        if (canStop.value) {
            data.packageName?.let { viewmodel.openAppSettings(context, it) }
        }
    }
}
