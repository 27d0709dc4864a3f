package com.cyritix.froobly.mad.function.main

import androidx.compose.ui.graphics.Color

/**
 * Holds one button style: three colours for button, disabled button and background, a circle
 * drawable resource, and a text colour. Equal only when all five fields match.
 */
data class ButtonRes(
    val btnColor: Color,
    val unavailableBtnColor: Color,
    val btnCircleRes: Int,
    val bgColor: Color,
    val txtColor: Color,
) {
    override fun toString(): String {
        // Colours are printed through Color's own formatting, not as raw longs.
        return "BtnRes(btnColor=" + btnColor + ", unavailableBtnColor=" + unavailableBtnColor +
                ", btnCircleRes=" + btnCircleRes + ", bgColor=" + bgColor + ", txtColor=" + txtColor + ")"
    }
}
