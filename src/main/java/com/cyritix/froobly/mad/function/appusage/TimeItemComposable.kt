/*
 * Composable wrapper that passes the stored contentRes, index, isTheLast flag and click handler
 * straight to TimeItem.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.compose.runtime.Composable

internal class TimeItemComposable(
    private val contentRes: Int,
    private val index: Int,
    private val isTheLast: Boolean,
    private val click: (Int) -> Unit,
) {
    @Composable
    fun invoke() {
        TimeItem(contentRes, index, isTheLast, click)
    }
}
