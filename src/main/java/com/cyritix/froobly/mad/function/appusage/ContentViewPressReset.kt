/*
 * Handles a press in the content view by clearing the view model's loading flag if it is set.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset

internal suspend fun PressGestureScope.contentViewPressReset(
    viewmodel: AppUsageViewmodel,
    it: Offset
) {
    if (viewmodel.isLoading.value) viewmodel.isLoading.value = false
}
