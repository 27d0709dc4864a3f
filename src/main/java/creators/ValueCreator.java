/*
 * Rebuilds parcelled result headers: each creator instance is fixed to one type code and uses it
 * to pick both the object to read and the array type to allocate.
 */
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyritix.froobly.mad.function.clean.result.DefaultCleanResultHeader;
import com.cyritix.froobly.mad.function.clean.result.PairCountResult;
import com.cyritix.froobly.mad.function.clean.result.StringCountResult;

/**
 * Creator of three result headers, chosen by code: 27 DefaultCleanResultHeader (one int), 28
 * StringCountResult (string then int), 29 PairCountResult (two ints), in the order their
 * writeToParcel writes them.
 */
public final class ValueCreator implements Parcelable.Creator {
    /**
     * Set once at construction and checked by both methods; a code other than 27, 28 or 29 makes
     * createFromParcel return null and newArray return a plain Parcelable array.
     */
    public final int type;

    public ValueCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 27:
                return new DefaultCleanResultHeader(parcel.readInt());
            case 28:
                // Java evaluates arguments left to right, so the string is read before the int,
                // matching the order the writer used.
                return new StringCountResult(parcel.readString(), parcel.readInt());
            case 29:
                return new PairCountResult(parcel.readInt(), parcel.readInt());
            default:
                return null;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 27:
                return new DefaultCleanResultHeader[size];
            case 28:
                return new StringCountResult[size];
            case 29:
                return new PairCountResult[size];
            default:
                return new Parcelable[size];
        }
    }
}
