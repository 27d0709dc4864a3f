/*
 * Result header holding a single step number, written as one int and read back by
 * ResultParcelCreator type 3 into the same field.
 */
package com.cyritix.froobly.mad.function.clean.result;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class StepResult extends CleanResultHeader {
    public static final Parcelable.Creator<StepResult> CREATOR = new ResultParcelCreator(3);
    public final int step;

    public StepResult(int i4) {
        this.step = i4;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i4) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.step);
    }
}
