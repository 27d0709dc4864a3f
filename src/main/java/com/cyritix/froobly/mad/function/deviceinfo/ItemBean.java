/*
 * Immutable pair of a string resource id and a non-null text value, compared and hashed by both
 * fields so it behaves as a value in hash-based collections.
 */
package com.cyritix.froobly.mad.function.deviceinfo;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ItemBean {
    public final int nameResId;
    public final String value;

    public ItemBean(int nameResId, String value) {
        // A null value is rejected here, which is why hashCode can call value.hashCode() without a
        // null check.
        Intrinsics.checkNotNullParameter(value, "value");
        this.nameResId = nameResId;
        this.value = value;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ItemBean(nameResId=");
        sb.append(this.nameResId);
        sb.append(", value=");
        return sb.append(this.value).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemBean)) {
            return false;
        }
        ItemBean itemBean = (ItemBean) obj;
        if (this.nameResId != itemBean.nameResId) {
            return false;
        }
        if (!Objects.equals(this.value, itemBean.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields that equals compares, so equal beans share a hash; for example,
        // nameResId 2 and a value hashing to 10 give 10 + 2 * 31 = 72.
        return this.value.hashCode() + (Integer.hashCode(this.nameResId) * 31);
    }
}
