/*
 * Wraps ContentView in a composable invoke that passes along the stored viewmodel and finish
 * callback.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.compose.runtime.Composable

internal class ContentViewComposable(
    private val viewmodel: AppUsageViewmodel,
    private val finishActivity: () -> Unit,
) {
    @Composable
    fun invoke() {
        ContentView(viewmodel, finishActivity)
    }
}
