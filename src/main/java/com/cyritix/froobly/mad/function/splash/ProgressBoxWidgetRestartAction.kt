/*
 * Restart lambda that re-invokes SplashPage.ProgressBoxWidget with the captured view model,
 * modifier and flags after its recompose scope restarts.
 */
package com.cyritix.froobly.mad.function.splash

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Re-runs ProgressBoxWidget when its recompose scope restarts.
private class ProgressBoxWidgetRestartAction(
    private val page: SplashPage,
    private val viewModel: SplashViewModel,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 1 is set on the stored flags to force the restarted call to run, and the incoming
        // changed value goes unused.
        page.ProgressBoxWidget(viewModel, modifier, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
