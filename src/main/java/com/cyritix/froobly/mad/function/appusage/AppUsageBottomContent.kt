/*
 * Stacks a transparent title bar over LoadingView in one column, passing the viewmodel and
 * load-finish callback straight through to LoadingView.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.cyritix.froobly.mad.function.util.compose.titleBar

internal class AppUsageBottomContent(
    private val finishActivity: () -> Unit,
    private val viewmodel: AppUsageViewmodel,
    private val loadFinish: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        Column {
            // Keyed on finishActivity, so recomposition keeps one back lambda until that callback
            // changes.
            val onBack = remember(finishActivity) { AppUsageFinishNavAction(finishActivity) }
            titleBar(
                2131951710,
                Color.Transparent,
                onBack
            )
            LoadingView(viewmodel, loadFinish)
        }
    }
}
