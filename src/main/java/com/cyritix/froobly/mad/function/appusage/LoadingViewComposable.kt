/*
 * Composable wrapper whose invoke renders LoadingView, handing it the viewmodel and loadFinish
 * callback.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.compose.runtime.Composable

internal class LoadingViewComposable(
    private val viewmodel: AppUsageViewmodel,
    private val loadFinish: () -> Unit,
) {
    @Composable
    fun invoke() {
        LoadingView(viewmodel, loadFinish)
    }
}
