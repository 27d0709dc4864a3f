/*
 * Parcelable pair of display strings for download and upload speed, carried in an Intent extra and
 * read back by NetworkSpeedViewModel. writeToParcel writes the download string first and the
 * upload string second, and the shared creator has to read them in that same order.
 */
package com.cyritix.froobly.mad.function.networkspeed;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.cyritix.froobly.mad.function.clean.result.ResultParcelCreator;

public final class NetworkSpeedHeader implements Parcelable {

    /**
     * Unmarshalling is delegated to a shared creator built with argument 4, which must read the
     * two strings in the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<NetworkSpeedHeader> CREATOR = new ResultParcelCreator(4);

    public final String downloadSpeed;

    public final String uploadSpeed;

    /**
     * Used when no header arrives; the two speeds are fixed sample strings, not measured values.
     */
    public NetworkSpeedHeader() {
        this("1.2", "4.5");
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkSpeedHeader)) {
            return false;
        }
        NetworkSpeedHeader networkSpeedHeader = (NetworkSpeedHeader) obj;
        return Intrinsics.areEqual(this.downloadSpeed, networkSpeedHeader.downloadSpeed) && Intrinsics.areEqual(this.uploadSpeed, networkSpeedHeader.uploadSpeed);
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes with multiplier 31; the constructor rejects null, so neither
        // hashCode call can fail.
        return this.uploadSpeed.hashCode() + (this.downloadSpeed.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("NetworkSpeedHeader(downloadSpeed=").append(this.downloadSpeed).append(", uploadSpeed=").append(this.uploadSpeed).append(')').toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.downloadSpeed);
        parcel.writeString(this.uploadSpeed);
    }

    /**
     * Rejecting null here lets equals, hashCode and writeToParcel treat both strings as non-null.
     */
    public NetworkSpeedHeader(String downloadSpeed, String uploadSpeed) {
        Intrinsics.checkNotNullParameter(downloadSpeed, "downloadSpeed");
        Intrinsics.checkNotNullParameter(uploadSpeed, "uploadSpeed");
        this.downloadSpeed = downloadSpeed;
        this.uploadSpeed = uploadSpeed;
    }
}
