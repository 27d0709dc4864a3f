package com.cyritix.froobly.mad.function.clean.result;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyritix.froobly.mad.function.base.FunctionType;
import com.cyritix.froobly.mad.function.networkspeed.NetworkSpeedInfo;
import com.cyritix.froobly.mad.function.recall.manager.entity.RecallContent;
import com.cyritix.froobly.mad.function.recall.manager.entity.RecallItem;
import com.cyritix.froobly.mad.function.security.scan.ScanResultItem;
import com.cyritix.froobly.mad.function.similarphoto.adapter.SimilarPhotoItem;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.material.datepicker.u_2;

import config.ParcelSettings;

import fallback.ParcelableDefault;

import holder.BundleHolder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import media.PhotoInfo;

import records.ParcelRecord;

import snapshot.ParcelSnapshot;

/**
 * One creator serves many Parcelable classes, chosen by type. createFromParcel and newArray must
 * map each type to the same class. A new type needs a case in both switches.
 */
public final class ResultParcelCreator implements Parcelable.Creator {
    public final int type;

    public ResultParcelCreator(int i4) {
        this.type = i4;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i4 = this.type;
        boolean z4 = true;
        int i5 = 0;
        // Codes 0 to 16 are known. Any other value falls through to ParcelableDefault.
        switch (i4) {
            case 0:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new TimedResult(parcel.readLong(), parcel.readInt());
            case 1:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new NamedResult(parcel.readString(), parcel.readInt());
            case 2:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Consumes and discards the single marker int that CleanResultHeader.writeToParcel
                // writes. This keeps the parcel position aligned for whatever follows.
                parcel.readInt();
                return new CleanResultHeader();
            case 3:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new StepResult(parcel.readInt());
            case 4:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new NetworkSpeedInfo(parcel.readString(), parcel.readString());
            case 5:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String readString = parcel.readString();
                String readString2 = parcel.readString();
                String readString3 = parcel.readString();
                String readString4 = parcel.readString();
                String readString5 = parcel.readString();
                String readString6 = parcel.readString();
                ArrayList createStringArrayList = parcel.createStringArrayList();
                ArrayList createStringArrayList2 = parcel.createStringArrayList();
                int readInt = parcel.readInt();
                // The list is length-prefixed, and the loop reads exactly that many ints. A
                // negative length makes the ArrayList constructor throw IllegalArgumentException.
                ArrayList arrayList = new ArrayList(readInt);
                while (i5 != readInt) {
                    arrayList.add(Integer.valueOf(parcel.readInt()));
                    i5++;
                }
                // Read order: six strings, two string lists, the int list, three strings, then one
                // Parcelable. The writer has to match this order exactly.
                return new RecallContent(readString, readString2, readString3, readString4, readString5, readString6, createStringArrayList, createStringArrayList2, arrayList, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readParcelable(RecallContent.class.getClassLoader()));
            case 6:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // An unknown enum name makes valueOf throw IllegalArgumentException. A null name
                // throws NullPointerException.
                FunctionType valueOf = FunctionType.valueOf(parcel.readString());
                String readString7 = parcel.readString();
                // The nested content is decoded straight through its CREATOR, with no class-name
                // prefix. The writer must therefore use writeToParcel, not writeParcelable.
                RecallContent createFromParcel = RecallContent.CREATOR.createFromParcel(parcel);
                Intent intent = (Intent) parcel.readParcelable(RecallItem.class.getClassLoader());
                int readInt2 = parcel.readInt();
                Bundle bundle = parcel.readBundle(RecallItem.class.getClassLoader());
                String readString8 = parcel.readString();
                int readInt3 = parcel.readInt();
                String readString9 = parcel.readString();
                int readInt4 = parcel.readInt();
                RecallItem recallItem = new RecallItem(valueOf, readString7, createFromParcel, intent, readInt2, bundle, readString8, readInt3, readString9, readInt4);
                return recallItem;
            case 7:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String readString10 = parcel.readString();
                String readString11 = parcel.readString();
                String readString12 = parcel.readString();
                int readInt5 = parcel.readInt();
                // readInt5 is read before readString13 but passed after it. Constructor order
                // differs from parcel order.
                String readString13 = parcel.readString();
                // Booleans travel as ints. Any non-zero value reads as true.
                if (parcel.readInt() == 0) {
                    z4 = false;
                }
                return new ScanResultItem(readString10, readString11, readString12, readString13, readInt5, z4);
            case 8:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                boolean z5 = parcel.readInt() != 0;
                if (parcel.readInt() == 0) {
                    z4 = false;
                }
                return new SimilarPhotoItem(z5, z4, (PhotoInfo) parcel.readParcelable(SimilarPhotoItem.class.getClassLoader()));
            case 9:
                return new ParcelSnapshot(parcel);
            case 10:
                return new ParcelSettings(parcel);
            case 11:
                u_2 calendarMonth = (u_2) parcel.readParcelable(u_2.class.getClassLoader());
                u_2 calendarMonth2 = (u_2) parcel.readParcelable(u_2.class.getClassLoader());
                u_2 calendarMonth3 = (u_2) parcel.readParcelable(u_2.class.getClassLoader());
                com.google.android.material.datepicker.b validator = (com.google.android.material.datepicker.b) parcel.readParcelable(com.google.android.material.datepicker.b.class.getClassLoader());
                // calendarMonth3 is read before validator but passed after it. Keep this read
                // order unchanged even if the argument order changes.
                com.google.android.material.datepicker.c calendarState = new com.google.android.material.datepicker.c(calendarMonth, calendarMonth2, validator, calendarMonth3, parcel.readInt());
                return calendarState;
            case 12:
                return new com.google.android.material.datepicker.e_2(parcel.readLong());
            case 13:
                int readInt6 = parcel.readInt();
                int readInt7 = parcel.readInt();
                u_2 of = u_2.a(readInt6, readInt7);
                return of;
            case 14:
                return new com.google.android.material.timepicker.g_2(parcel);
            case 15:
                Bundle bundle2 = null;
                // SafeParcel layout: the header gives the end position, and fields are read until
                // it. Only field id 2 is kept, and other ids are skipped. If field 2 is absent,
                // the bundle stays null. ensureAtEnd throws if reading overran the end.
                int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(readHeader) != 2) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader);
                    } else {
                        bundle2 = SafeParcelReader.createBundle(parcel, readHeader);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                return new BundleHolder(bundle2);
            case 16:
                return new ParcelRecord(parcel);
            default:
                return new ParcelableDefault(parcel);
        }
    }

    @Override
    public final Object[] newArray(int i4) {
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
                return new NetworkSpeedInfo[i4];
            case 5:
                return new RecallContent[i4];
            case 6:
                return new RecallItem[i4];
            case 7:
                return new ScanResultItem[i4];
            case 8:
                return new SimilarPhotoItem[i4];
            case 9:
                return new ParcelSnapshot[i4];
            case 10:
                return new ParcelSettings[i4];
            case 11:
                return new com.google.android.material.datepicker.c[i4];
            case 12:
                return new com.google.android.material.datepicker.e_2[i4];
            case 13:
                return new u_2[i4];
            case 14:
                return new com.google.android.material.timepicker.g_2[i4];
            case 15:
                return new BundleHolder[i4];
            case 16:
                return new ParcelRecord[i4];
            default:
                return new ParcelableDefault[i4];
        }
    }
}
