/*
 * One Parcelable.Creator class serves several types, and the type code fixed at construction
 * decides which class createFromParcel builds and which array newArray returns. Each case reads
 * fields in exactly the order the matching class writes them. A Parcel has no field names, so one
 * extra or missing read shifts every later value. Booleans are stored as ints, where zero means
 * false and any other value means true.
 */
package com.cyritix.froobly.mad.function.clean.result;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyritix.froobly.mad.function.base.FunctionType;
import com.cyritix.froobly.mad.function.networkspeed.NetworkSpeedHeader;
import com.cyritix.froobly.mad.function.recall.manager.entity.RecallContentEntity;
import com.cyritix.froobly.mad.function.recall.manager.entity.RecallData;
import com.cyritix.froobly.mad.function.security.scan.DeviceBean;
import com.cyritix.froobly.mad.function.similarphoto.adapter.PhotoEntity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import model.PhotoInfo;

public final class ResultParcelCreator implements Parcelable.Creator {
    /**
     * Type code that selects both the class that is built and the array type. It never changes
     * after construction.
     */
    public final int type;

    public ResultParcelCreator(int i4) {
        this.type = i4;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i4 = this.type;
        // z4 starts true, and each boolean case clears it only when the stored int is 0. i5 is the
        // loop counter for case 5.
        boolean z4 = true;
        int i5 = 0;
        // Codes 0 to 8 are known; any other value gives null.
        switch (i4) {
            case 0:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new TimedResult(parcel.readLong(), parcel.readInt());
            case 1:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new NamedResult(parcel.readString(), parcel.readInt());
            case 2:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The marker int written by CleanResultHeader.writeToParcel is read and dropped,
                // so the parcel position stays aligned for anything that follows.
                parcel.readInt();
                return new CleanResultHeader();
            case 3:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new StepResult(parcel.readInt());
            case 4:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new NetworkSpeedHeader(parcel.readString(), parcel.readString());
            case 5:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String readString = parcel.readString();
                String readString2 = parcel.readString();
                String readString3 = parcel.readString();
                String readString4 = parcel.readString();
                String readString5 = parcel.readString();
                String readString6 = parcel.readString();
                // Two string lists follow the six strings. After them comes a list of ints stored
                // as a count followed by that many values, so a count of 3 makes the loop read
                // three more ints.
                ArrayList createStringArrayList = parcel.createStringArrayList();
                ArrayList createStringArrayList2 = parcel.createStringArrayList();
                int readInt = parcel.readInt();
                ArrayList arrayList = new ArrayList(readInt);
                while (i5 != readInt) {
                    arrayList.add(Integer.valueOf(parcel.readInt()));
                    i5++;
                }
                // Three more strings and a nested Parcelable follow the int list. The nested
                // object is loaded with the RecallContentEntity class loader so its class can be
                // found.
                return new RecallContentEntity(readString, readString2, readString3, readString4, readString5, readString6, createStringArrayList, createStringArrayList2, arrayList, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readParcelable(RecallContentEntity.class.getClassLoader()));
            case 6:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The function type is stored by name and turned back into a FunctionType with
                // valueOf.
                FunctionType valueOf = FunctionType.valueOf(parcel.readString());
                String readString7 = parcel.readString();
                // The nested entity is read inline through its CREATOR with no null marker, so the
                // writer has to write it inline as well.
                RecallContentEntity createFromParcel = RecallContentEntity.CREATOR.createFromParcel(parcel);
                // The Intent and the Bundle are read with the RecallData class loader so that
                // Parcelable values inside them can be resolved.
                Intent intent = (Intent) parcel.readParcelable(RecallData.class.getClassLoader());
                int readInt2 = parcel.readInt();
                Bundle bundle = parcel.readBundle(RecallData.class.getClassLoader());
                String readString8 = parcel.readString();
                int readInt3 = parcel.readInt();
                String readString9 = parcel.readString();
                int readInt4 = parcel.readInt();
                RecallData recallItem = new RecallData(valueOf, readString7, createFromParcel, intent, readInt2, bundle, readString8, readInt3, readString9, readInt4);
                return recallItem;
            case 7:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String readString10 = parcel.readString();
                String readString11 = parcel.readString();
                String readString12 = parcel.readString();
                // This int sits fourth in the parcel but is passed fifth to the constructor, after
                // the fourth string, so the read order and the argument order differ here.
                int readInt5 = parcel.readInt();
                String readString13 = parcel.readString();
                if (parcel.readInt() == 0) {
                    z4 = false;
                }
                return new DeviceBean(readString10, readString11, readString12, readString13, readInt5, z4);
            case 8:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Two int-encoded flags come first and then the PhotoInfo; z5 holds the first flag
                // and z4 the second.
                boolean z5 = parcel.readInt() != 0;
                if (parcel.readInt() == 0) {
                    z4 = false;
                }
                return new PhotoEntity(z5, z4, (PhotoInfo) parcel.readParcelable(PhotoEntity.class.getClassLoader()));
            default:
                return null;
        }
    }

    @Override
    public final Object[] newArray(int i4) {
        // The array type follows the same codes as createFromParcel. An unknown code gets a plain
        // Parcelable array instead of null.
        switch (this.type) {
            case 0:
                return new TimedResult[i4];
            case 1:
                return new NamedResult[i4];
            case 2:
                return new CleanResultHeader[i4];
            case 3:
                return new StepResult[i4];
            case 4:
                return new NetworkSpeedHeader[i4];
            case 5:
                return new RecallContentEntity[i4];
            case 6:
                return new RecallData[i4];
            case 7:
                return new DeviceBean[i4];
            case 8:
                return new PhotoEntity[i4];
            default:
                return new Parcelable[i4];
        }
    }
}
