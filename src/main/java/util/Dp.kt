package util

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/** dp as pixels at the current density. */
@Composable
fun dpToPx(dp: Dp): Float = units.dpToPx(dp)
