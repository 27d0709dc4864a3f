package com.cyritix.froobly.mad.function.clean.result

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

// 清理中路由
internal fun CleanUpRoute(
    activity: CleanResultActivity
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    activity.CleanUpContent(activity.viewModel)
}
