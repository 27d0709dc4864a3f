/*
 * Composable content lambda that fills all available space with a palette background color and
 * draws MainManagerPage on top of it.
 */
package com.cyritix.froobly.mad.function.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cyritix.froobly.mad.function.theme.ColorPalette

internal val ManagerPageLambda1: @Composable () -> Unit = @Composable {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = ColorPalette.paletteColor02
            )
    ) {
        // Drawn inside the Box, so it sits over the filled background.
        MainManagerPage()
    }
}
