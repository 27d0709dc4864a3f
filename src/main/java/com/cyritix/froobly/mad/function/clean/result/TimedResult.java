/*
 * Result header pairing a long timestamp with an int count. It writes the long before the int, and
 * ResultParcelCreator type 0 reads a long and then an int, so the two orders must stay matched.
 */
package com.cyritix.froobly.mad.function.clean.result;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class TimedResult extends CleanResultHeader {
    public static final Parcelable.Creator<TimedResult> CREATOR = new ResultParcelCreator(0);
    public final int count;
    public final long timestamp;

    public TimedResult(long j, int i4) {
        this.timestamp = j;
        this.count = i4;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i4) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeLong(this.timestamp);
        parcel.writeInt(this.count);
    }
}
