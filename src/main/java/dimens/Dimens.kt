package dimens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/** Pixels as dp at the current density. */
val Int.pxToDp: Dp
    @Composable get() = with(LocalDensity.current) { this@pxToDp.toDp() }
