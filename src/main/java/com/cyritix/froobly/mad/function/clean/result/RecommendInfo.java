/*
 * Immutable value for one recommendation card: the drawable and string resource IDs for its icon,
 * title, body and button text, plus the FunctionType the card leads to. equals and hashCode both
 * use all five fields, so two cards built from the same IDs and type are interchangeable as map
 * keys or list entries, and toString prints every field for logging.
 */
package com.cyritix.froobly.mad.function.clean.result;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.cyritix.froobly.mad.function.base.FunctionType;

public final class RecommendInfo {

    @DrawableRes
    public final int iconResId; // 推荐图标
    @StringRes
    public final int titleResId; // 推荐标题
    @StringRes
    public final int contentResId; // 推荐内容
    @StringRes
    public final int actionBtnResId; // 推荐按钮文字
    public final FunctionType recommendType; // 推荐的功能类型

    public RecommendInfo(@DrawableRes int iconResId, @StringRes int titleResId, @StringRes int contentResId, @StringRes int actionBtnResId, FunctionType recommendType) {
        // A null recommendType is rejected here with an exception, so equals and hashCode can call
        // it without a null check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recommendType, "recommendType");
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.contentResId = contentResId;
        this.actionBtnResId = actionBtnResId;
        this.recommendType = recommendType;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so with IDs 1, 2, 3, 4 the running value is 31,
        // then 1023, then 31806, then 986110, and the type's hash is added last; real resource IDs
        // are large, so the int arithmetic wraps.
        int result = Integer.hashCode(this.iconResId) * 31;
        result = (result + Integer.hashCode(this.titleResId)) * 31;
        result = (result + Integer.hashCode(this.contentResId)) * 31;
        result = (result + Integer.hashCode(this.actionBtnResId)) * 31;
        return this.recommendType.hashCode() + result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecommendInfo)) {
            return false;
        }
        RecommendInfo recommendInfo = (RecommendInfo) other;
        if (this.iconResId != recommendInfo.iconResId) {
            return false;
        }
        if (!(this.titleResId == recommendInfo.titleResId)) {
            return false;
        }
        if (!(this.contentResId == recommendInfo.contentResId)) {
            return false;
        }
        if (!(this.actionBtnResId == recommendInfo.actionBtnResId)) {
            return false;
        }
        // The type is compared by reference, so the cards are equal only when both hold the same
        // instance.
        return this.recommendType == recommendInfo.recommendType;
    }

    @Override
    public String toString() {
        return "RecommendInfo(iconResId=" + this.iconResId + ", titleResId=" + this.titleResId + ", contentResId=" + this.contentResId + ", actionBtnResId=" + this.actionBtnResId + ", recommendType=" + this.recommendType + ")";
    }
}
