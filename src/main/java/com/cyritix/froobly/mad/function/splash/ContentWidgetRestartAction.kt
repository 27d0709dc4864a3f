/*
 * Restart lambda that calls SplashPage.ContentWidget again with the captured view model and flags
 * whenever its recompose scope restarts.
 */
package com.cyritix.froobly.mad.function.splash

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Re-runs ContentWidget when its recompose scope restarts.
private class ContentWidgetRestartAction(
    private val page: SplashPage,
    private val viewModel: SplashViewModel,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // ORing 1 into the stored flags forces the restarted call to recompose, and the
        // composer-supplied changed value is ignored.
        page.ContentWidget(viewModel, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
