/*
 * A composable zero-argument lambda that, when composed, draws the guide activity's MainGuideView.
 */
package com.cyritix.froobly.mad.function.splash.guide

import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Lambda

internal class NoobGuideOnCreateContent (val activity: NoobGuideActivity
) : Lambda<Unit>(0), @Composable () -> Unit{
    @Composable
    override fun invoke() {
        activity.MainGuideView()
    }
}
