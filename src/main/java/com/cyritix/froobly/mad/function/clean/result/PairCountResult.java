/*
 * Result header with two counts, count and countWithUnknown, written as two ints in that order.
 * Its creator is creators.ValueCreator with code 29, which has to read both ints back in the same
 * order.
 */
package com.cyritix.froobly.mad.function.clean.result;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PairCountResult extends CleanResultHeader {
    public static final Parcelable.Creator<PairCountResult> CREATOR = new creators.ValueCreator(29);
    public final int count;
    public final int countWithUnknown;

    public PairCountResult(int i4, int i5) {
        this.count = i4;
        this.countWithUnknown = i5;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i4) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.count);
        parcel.writeInt(this.countWithUnknown);
    }
}
