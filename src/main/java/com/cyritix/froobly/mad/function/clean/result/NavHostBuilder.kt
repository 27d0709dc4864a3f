/*
 * Registers two destinations on a NavGraphBuilder, each drawn by a route lambda built from the
 * activity.
 */
package com.cyritix.froobly.mad.function.clean.result

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// 路由构建器
internal class NavHostBuilder(
    private val activity: CleanResultActivity
) : Lambda<Unit>(1), Function1<NavGraphBuilder, Unit> {
    override fun invoke(navHost: NavGraphBuilder) {
        with(navHost) {
            // Route strings must match the displayStep names used as the NavHost start
            // destination.
            composable("CLEAN_UP", content = CleanUpRoute(activity))
            composable("DISPLAY_RESULT", content = DisplayResultRoute(activity))
        }
    }
}
