package com.cyritix.froobly.mad.function.clean.result

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

// 清理结果路由（动画内容）
internal fun DisplayResultRoute(
    activity: CleanResultActivity
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    activity.DisplayResultContent(activity.viewModel)
}
