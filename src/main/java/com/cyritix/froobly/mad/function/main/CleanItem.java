/*
 * Immutable entry for one cleaning option: an icon and a text resource id, the FunctionType it
 * stands for and a needStorage flag. equals and hashCode use all four fields, so items can be
 * compared in lists or used as keys.
 */
package com.cyritix.froobly.mad.function.main;

import com.cyritix.froobly.mad.function.base.FunctionType;

public final class CleanItem {

    public final int icResId;

    public final int contentResId;
    public final FunctionType type;
    public final boolean needStorage;

    public CleanItem(int icResId, int contentResId, FunctionType type, boolean needStorage) {
        this.icResId = icResId;
        this.contentResId = contentResId;
        this.type = type;
        this.needStorage = needStorage;
    }

    @Override
    public final int hashCode() {
        // Computed as ((icResId * 31 + contentResId) * 31 + type hash) * 31, plus 1 when
        // needStorage is true; for icResId 1 and contentResId 2 this gives (1023 + type hash) * 31
        // + 0 or 1.
        return (this.needStorage ? 1 : 0) + ((this.type.hashCode() + (Integer.hashCode(this.icResId) * 31 + Integer.hashCode(this.contentResId)) * 31) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CleanItem(icResId=");
        sb.append(this.icResId);
        sb.append(", contentResId=");
        sb.append(this.contentResId);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", needStorage=");
        return sb.append(this.needStorage).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CleanItem)) {
            return false;
        }
        CleanItem cleanItem = (CleanItem) obj;
        // type is compared with ==, so items match only when they hold the same FunctionType
        // instance.
        return this.icResId == cleanItem.icResId && this.contentResId == cleanItem.contentResId && this.type == cleanItem.type && this.needStorage == cleanItem.needStorage;
    }
}
