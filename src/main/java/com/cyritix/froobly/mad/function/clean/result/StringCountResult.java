/*
 * Result header pairing a text string with a count, written as the string and then the int. Its
 * creator is creators.ValueCreator with code 28, which must read them in that order. launchDefault
 * takes this type as its header.
 */
package com.cyritix.froobly.mad.function.clean.result;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class StringCountResult extends CleanResultHeader {
    public static final Parcelable.Creator<StringCountResult> CREATOR = new creators.ValueCreator(28);
    public final int count;
    public final String cleanStr;

    public StringCountResult(String str, int i4) {
        Intrinsics.checkNotNullParameter(str, "cleanStr");
        this.cleanStr = str;
        this.count = i4;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i4) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.cleanStr);
        parcel.writeInt(this.count);
    }
}
