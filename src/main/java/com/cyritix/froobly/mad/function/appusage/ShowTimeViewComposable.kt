/*
 * Composable wrapper whose invoke renders ShowTimeView for the stored viewmodel.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.compose.runtime.Composable

internal class ShowTimeViewComposable(
    private val viewmodel: AppUsageViewmodel,
) {
    @Composable
    fun invoke() {
        ShowTimeView(viewmodel)
    }
}
