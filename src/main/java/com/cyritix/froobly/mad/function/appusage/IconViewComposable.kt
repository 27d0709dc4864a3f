/*
 * Composable wrapper whose invoke renders IconView, handing it the viewmodel and loadFinish
 * callback.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.compose.runtime.Composable

internal class IconViewComposable(
    private val viewmodel: AppUsageViewmodel,
    private val loadFinish: () -> Unit,
) {
    @Composable
    fun invoke() {
        IconView(viewmodel, loadFinish)
    }
}
