/*
 * Represents one photo in a similar group: its PhotoInfo plus two flags, isBest for the group's
 * best photo, which group-wide selection skips, and isChecked for the user's selection. Instances
 * can be written to and read from a Parcel.
 */
package com.cyritix.froobly.mad.function.similarphoto.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import model.PhotoInfo;

public final class PhotoEntity implements Parcelable {
    /** Reads the fields in the order writeToParcel writes them (the PhotoEntity case of ResultParcelCreator). */
    public static final Parcelable.Creator<PhotoEntity> CREATOR = new Parcelable.Creator<PhotoEntity>() {
        @Override
        public PhotoEntity createFromParcel(Parcel parcel) {
            boolean isBest = parcel.readInt() != 0;
            boolean isChecked = parcel.readInt() != 0;
            return new PhotoEntity(isBest, isChecked, (PhotoInfo) parcel.readParcelable(PhotoEntity.class.getClassLoader()));
        }

        @Override
        public PhotoEntity[] newArray(int size) {
            return new PhotoEntity[size];
        }
    };
    /** Re-marked by markBestPhoto when the group's best photo is deleted. */
    public boolean isBest;
    /**
     * Flipped in place by the click handlers; since equals and hashCode include it, toggling
     * changes the hash, so an entity should not change while it is a key in a hash-based
     * collection.
     */
    public boolean isChecked;
    public final PhotoInfo info;

    public PhotoEntity(boolean isBest, boolean isChecked, PhotoInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        this.isBest = isBest;
        this.isChecked = isChecked;
        this.info = info;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhotoEntity)) {
            return false;
        }
        PhotoEntity photoEntity = (PhotoEntity) obj;
        return this.isBest == photoEntity.isBest && this.isChecked == photoEntity.isChecked && Intrinsics.areEqual(this.info, photoEntity.info);
    }

    @Override
    public final int hashCode() {
        // Example: isBest true and isChecked false give (1 * 31 + 0) * 31 = 961, which is added to
        // info's hash.
        int result = (this.isBest ? 1 : 0) * 31;
        result = (result + (this.isChecked ? 1 : 0)) * 31;
        return this.info.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "PhotoEntity(isBest=" + this.isBest + ", isChecked=" + this.isChecked + ", info=" + this.info + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Booleans are written as ints, 1 or 0, in the order CREATOR reads them; changing one side
        // without the other misreads the parcel.
        parcel.writeInt(this.isBest ? 1 : 0);
        parcel.writeInt(this.isChecked ? 1 : 0);
        parcel.writeParcelable(this.info, flags);
    }
}
