/*
 * Composable wrapper whose invoke renders DateSelectView for the stored viewmodel.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.compose.runtime.Composable

internal class DateSelectViewComposable(
    private val viewmodel: AppUsageViewmodel,
) {
    @Composable
    fun invoke() {
        DateSelectView(viewmodel)
    }
}
