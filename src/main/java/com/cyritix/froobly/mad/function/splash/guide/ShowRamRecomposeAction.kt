package com.cyritix.froobly.mad.function.splash.guide

import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Lambda

// Recomposes the RAM view of the guide screen.
internal class ShowRamRecomposeAction(val activity: NoobGuideActivity
) : Lambda<Unit>(0), @Composable () -> Unit{
    /**
     * Wraps ShowRamView so it can be passed where a composable lambda is expected.
     */
    @Composable
    override fun invoke() {
        activity.ShowRamView()
    }
}
