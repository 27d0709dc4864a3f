/*
 * Immutable entry for one feature tile: icon, name and action resource ids, the FunctionType it
 * opens and a needStorage flag. All five fields take part in equals and hashCode.
 */
package com.cyritix.froobly.mad.function.main;

import com.cyritix.froobly.mad.function.base.FunctionType;

public final class FunctionItem {

    public final int icResId;

    public final int nameResId;

    public final int actionResId;

    public final FunctionType type;
    public final boolean needStorage;

    public FunctionItem(int icResId, int nameResId, int actionResId, FunctionType type, boolean needStorage) {
        this.icResId = icResId;
        this.nameResId = nameResId;
        this.actionResId = actionResId;
        this.type = type;
        this.needStorage = needStorage;
    }

    @Override
    public final int hashCode() {
        int result = (Integer.hashCode(this.icResId) * 31 + Integer.hashCode(this.nameResId)) * 31;
        result = (result + Integer.hashCode(this.actionResId)) * 31;
        // Full formula is (((icResId * 31 + nameResId) * 31 + actionResId) * 31 + type hash) * 31,
        // plus 1 if needStorage; for ids 1, 2 and 3 the part before the type is 31806, giving
        // (31806 + type hash) * 31 + 0 or 1.
        return (this.needStorage ? 1 : 0) + ((this.type.hashCode() + result) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FunctionItem(icResId=");
        sb.append(this.icResId);
        sb.append(", nameResId=");
        sb.append(this.nameResId);
        sb.append(", actionResId=");
        sb.append(this.actionResId);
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
        if (!(obj instanceof FunctionItem)) {
            return false;
        }
        FunctionItem functionItem = (FunctionItem) obj;
        // type is compared by reference with ==, while the ids and the flag are compared by value.
        return this.icResId == functionItem.icResId && this.nameResId == functionItem.nameResId && this.actionResId == functionItem.actionResId && this.type == functionItem.type && this.needStorage == functionItem.needStorage;
    }
}
