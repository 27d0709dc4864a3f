/*
 * Result header holding a name string and a count. It writes the string and then the int, and
 * ResultParcelCreator type 1 reads them in that same order, so changing the order on either side
 * would misread the parcel.
 */
package com.cyritix.froobly.mad.function.clean.result;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class NamedResult extends CleanResultHeader {
    public static final Parcelable.Creator<NamedResult> CREATOR = new ResultParcelCreator(1);
    public final int count;
    public final String name;

    public NamedResult(String str, int i4) {
        Intrinsics.checkNotNullParameter(str, "num");
        this.name = str;
        this.count = i4;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i4) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.name);
        parcel.writeInt(this.count);
    }
}
