/*
 * Lets a photo entry travel in a Parcel: writeToParcel writes the path and then the size, and
 * CREATOR rebuilds the entry by reading them back in that same order.
 */
package model

import android.os.Parcel
import android.os.Parcelable

/** One photo of a similar-photo group: its file and size in bytes. */
data class PhotoInfo(@JvmField val path: String, @JvmField val size: Long) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
        out.writeLong(size)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhotoInfo> {
            // The reads must keep the write order, and a null path string throws at the !!
            // assertion.
            override fun createFromParcel(source: Parcel) = PhotoInfo(source.readString()!!, source.readLong())

            override fun newArray(size: Int) = arrayOfNulls<PhotoInfo>(size)
        }
    }
}
