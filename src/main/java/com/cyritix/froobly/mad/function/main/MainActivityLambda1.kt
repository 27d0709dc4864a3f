/*
 * Composable content lambda that renders HomePage and nothing else.
 */
package com.cyritix.froobly.mad.function.main

import androidx.compose.runtime.Composable

internal val MainActivityLambda1: @Composable () -> Unit = @Composable {
    HomePage()
}
