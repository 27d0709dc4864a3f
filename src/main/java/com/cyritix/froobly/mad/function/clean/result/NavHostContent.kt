/*
 * Builds the screen's composable body: a full-size Box stacking a cropped background image, a
 * NavHost whose start route comes from the viewModel's displayStep, and a showStandaloneAdLoading
 * call fed activity.isBusy.
 */
package com.cyritix.froobly.mad.function.clean.result

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.common.showStandaloneAdLoading

// 导航宿主内容
internal fun NavHostContent(
    activity: CleanResultActivity
): @Composable () -> Unit = {
    Box(Modifier.fillMaxSize()) {
        Image(
            painterResource(R.drawable.icon_result_bg_art),
            "",
            Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The name of displayStep becomes the start route, so a value named CLEAN_UP opens the
        // CLEAN_UP destination.
        val currentStep by remember { activity.viewModel.displayStep }
        NavHost(
            rememberNavController(),
            currentStep.name,
            builder = { NavHostBuilder(activity).invoke(this) }
        )
        // Called last so the Box draws it above the background and the navigation content.
        showStandaloneAdLoading(activity.isBusy)
    }
}
