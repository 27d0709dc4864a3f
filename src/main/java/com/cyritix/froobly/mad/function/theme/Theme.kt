/*
 * Wraps content in MaterialTheme and picks the colour scheme. On Android 12 and later, with
 * dynamicColor set, it uses the system dynamic scheme. Otherwise it uses one of two fixed schemes.
 * While a real window exists, it also sets the status bar colour and icon appearance from a side
 * effect after each composition.
 */
package com.cyritix.froobly.mad.function.theme

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import com.cyritix.froobly.mad.R

/**
 * Both fixed schemes set a transparent primary and the same background, so dark and light differ
 * only in the other values that Material fills in by default.
 */
private val darkColorScheme = darkColorScheme(
    primary = Color.Transparent,
    background = ColorPalette.paletteColor01,
)

private val lightColorScheme = lightColorScheme(
    primary = Color.Transparent,
    background = ColorPalette.paletteColor01,
)

@Composable
fun CleanMasterTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        // Build.VERSION_CODES.S is API 31, the first level where dynamic colour schemes exist.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        darkTheme -> darkColorScheme
        else -> lightColorScheme
    }
    val view = LocalView.current
    // Skipped in the layout preview, where the view's context is not an Activity window.
    if (!view.isInEditMode) {
        SideEffect {
            // The view's context is required to be an Activity; the cast fails on any other
            // context.
            val window = (view.context as Activity).window
            window.statusBarColor = view.context.getColor(R.color.paletteColor01)
            // When darkTheme is true the status bar is set to the light appearance, which draws
            // dark icons.
            WindowCompat.getInsetsController(window, view)
                .isAppearanceLightStatusBars = darkTheme
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = AppTypography.typography,
        content = content
    )
}
