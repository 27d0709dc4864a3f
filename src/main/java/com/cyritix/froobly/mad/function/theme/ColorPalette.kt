/*
 * Collects the app's colour constants as numbered ARGB palette entries, followed by role names
 * that reuse those entries. Many entries are white or black at different alpha values, for use as
 * translucent overlays.
 */
package com.cyritix.froobly.mad.function.theme

import androidx.compose.ui.graphics.Color

object ColorPalette {
    val paletteColor01 = Color(0xFFF7EEEA)
    val paletteColor02 = Color(0xFFFFFFFF)
    /**
     * In hex ARGB the first byte is alpha, so 0x14 is about 8% opaque white.
     */
    val paletteColor03 = Color(0x14FFFFFF)
    val paletteColor04 = Color(0x1AFFFFFF)
    val paletteColor05 = Color(0x29FFFFFF)
    val paletteColor06 = Color(0x33FFFFFF)
    val paletteColor07 = Color(0x4CFFFFFF)
    val paletteColor08 = Color(0x66FFFFFF)
    val paletteColor09 = Color(0xCCFFFFFF)
    val paletteColor10 = Color(0xB3FFFFFF)
    val paletteColor11 = Color(0x99FFFFFF)
    val paletteColor12 = Color(0x10FFFFFF)
    /**
     * The float constructor takes components from 0 to 1, which makes this black at 10% alpha.
     */
    val paletteColor13 = Color(0f, 0f, 0f, 0.1f)
    val paletteColor14 = Color(0f, 0f, 0f, 0.12f)
    val paletteColor15 = Color(0f, 0f, 0f, 0.2f)
    val paletteColor16 = Color(0f, 0f, 0f, 0.4f)
    val paletteColor17 = Color(0xCC000000)
    val paletteColor18 = Color(0xFFF8FAF9)
    val paletteColor19 = Color(0xCC75FFEC)
    /**
     * Alpha is 00, so this colour is fully transparent whatever its RGB part.
     */
    val paletteColor20 = Color(0x005CF3DE)
    val paletteColor21 = Color(0xFF333333)
    val paletteColor22 = Color(0xFF292F3D)
    val paletteColor23 = Color(0xFF00FFEE)
    val paletteColor24 = Color(0x19688DE5)
    val paletteColor25 = Color(0x29688DE5)
    val paletteColor26 = Color(0x41688DE5)
    val paletteColor27 = Color(0x3326B8FF)
    val paletteColor28 = Color(0xFF005CFF)
    val paletteColor29 = Color(0xFF00ECEA)
    val paletteColor30 = Color(0xFF34FFB2)
    val paletteColor31 = Color(0xFF04D7FD)

    /** Names the pages read, over the palette: white text, 40% white secondary text and labels. */
    val textPrimary = paletteColor02
    /**
     * Secondary text and labels share the same 40% white as paletteColor08.
     */
    val textSecondary = paletteColor08
    val labelTextColor = paletteColor08
    val valueTextColor = paletteColor02
    /**
     * White at alpha 0x1A, about 10%.
     */
    val divider = paletteColor04
    val mainColor = paletteColor28
}
