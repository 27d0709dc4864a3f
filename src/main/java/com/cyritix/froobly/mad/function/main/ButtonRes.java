/*
 * Immutable value holding one button style: four Compose colors, stored as packed long Color
 * values, and an int resource id for the button circle. Equality, hashing and the text form are
 * written out field by field and handle each color through Color's static functions, so two styles
 * match only when all five fields match.
 */
package com.cyritix.froobly.mad.function.main;

import androidx.compose.ui.graphics.Color;

public final class ButtonRes {
    /**
     * Packed long form of a Compose Color, which is why the methods below pass it to Color's
     * static functions instead of calling methods on it.
     */
    public final long btnColor;
    public final long unavailableBtnColor;

    public final int btnCircleRes;

    public final long bgColor;
    public final long txtColor;

    public ButtonRes(long btnColor, long unavailableBtnColor, int btnCircleRes, long bgColor, long txtColor) {
        this.btnColor = btnColor;
        this.unavailableBtnColor = unavailableBtnColor;
        this.btnCircleRes = btnCircleRes;
        this.bgColor = bgColor;
        this.txtColor = txtColor;
    }

    @Override
    public final int hashCode() {
        // Built by nested helper calls that take the fields in declaration order, each given 31,
        // with txtColor's Color hash added outside them; keep it in step with equals when fields
        // change.
        return Color.hashCode_impl(this.txtColor) + androidx.compose.material.a_2.b(this.bgColor, androidx.compose.animation.a_2.c(this.btnCircleRes, androidx.compose.material.a_2.b(this.unavailableBtnColor, Color.hashCode_impl(this.btnColor) * 31, 31), 31), 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ButtonRes)) {
            return false;
        }
        ButtonRes buttonRes = (ButtonRes) obj;
        long otherBtnColor = buttonRes.btnColor;
        return Color.equals_impl0(this.btnColor, otherBtnColor) && Color.equals_impl0(this.unavailableBtnColor, buttonRes.unavailableBtnColor) && this.btnCircleRes == buttonRes.btnCircleRes && Color.equals_impl0(this.bgColor, buttonRes.bgColor) && Color.equals_impl0(this.txtColor, buttonRes.txtColor);
    }

    @Override
    public final String toString() {
        String hexString = Color.toString_impl(this.btnColor);
        String hexString2 = Color.toString_impl(this.unavailableBtnColor);
        String hexString3 = Color.toString_impl(this.bgColor);
        String hexString4 = Color.toString_impl(this.txtColor);
        // The text starts with "BtnRes(", shows each color through Color.toString_impl and prints
        // the circle resource id as a raw int.
        return "BtnRes(btnColor=" + hexString + ", unavailableBtnColor=" + hexString2
                + ", btnCircleRes=" + this.btnCircleRes + ", bgColor=" + hexString3 + ", txtColor=" + hexString4
                + ")";
    }
}
