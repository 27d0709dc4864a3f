package utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/** dp as pixels at the current density. */
val Dp.px: Float
    @Composable get() = units.dpToPx(this)
