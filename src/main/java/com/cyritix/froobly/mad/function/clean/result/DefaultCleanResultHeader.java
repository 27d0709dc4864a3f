/*
 * Result header that carries only an int resource id, with a fixed id used when it is built
 * without arguments. writeToParcel stores just that int, so the creator from creators.ValueCreator
 * with code 27 has to read exactly one int back.
 */
package com.cyritix.froobly.mad.function.clean.result;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultCleanResultHeader extends CleanResultHeader {
    public static final Parcelable.Creator<DefaultCleanResultHeader> CREATOR = new creators.ValueCreator(27);
    public final int resId;

    public DefaultCleanResultHeader() {
        this(2131951701);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i4) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.resId);
    }

    public DefaultCleanResultHeader(int i4) {
        this.resId = i4;
    }
}
