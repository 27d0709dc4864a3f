/*
 * Composable wrapper that renders the guide activity's ShowHeader content.
 */
package com.cyritix.froobly.mad.function.splash.guide

import androidx.compose.runtime.Composable

class ShowHeaderContent(private val activity:NoobGuideActivity) {
    @Composable
    operator fun invoke(){
        activity.ShowHeader()
    }
}
