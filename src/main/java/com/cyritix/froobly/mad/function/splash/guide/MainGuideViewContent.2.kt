package com.cyritix.froobly.mad.function.splash.guide

import androidx.compose.runtime.Composable

/**
 * Wraps the activity's MainGuideView so it can be handed around as a composable object.
 */
class MainGuideViewContent(private val activity:NoobGuideActivity){
    @Composable
    operator fun invoke(){
        activity.MainGuideView()
    }
}
