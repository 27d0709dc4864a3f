/*
 * Base Parcelable type for the header of the clean result page. Subclasses override writeToParcel,
 * while the base form writes one marker int that ResultParcelCreator type 2 reads and discards.
 */
package com.cyritix.froobly.mad.function.clean.result;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public class CleanResultHeader implements Parcelable {
    public static final Parcelable.Creator<CleanResultHeader> CREATOR = new ResultParcelCreator(2);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i4) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(1);
    }
}
