/*
 * Immutable description of one device found on the network, compared and hashed by all six fields
 * and written to a Parcel in a fixed order. The shorter constructors default alias to an empty
 * string and isWarning to false.
 */
package com.cyritix.froobly.mad.function.security.scan;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.cyritix.froobly.mad.function.clean.result.ResultParcelCreator;

public final class DeviceBean implements Parcelable {
    public static final Creator<DeviceBean> CREATOR = new ResultParcelCreator(7);
    public final String alias;
    public final boolean isWarning;
    public final String mac;
    public final int macType;
    public final String vendor;
    public final String ip;

    public DeviceBean(String mac, String ip, String vendor, String alias, int macType, boolean isWarning) {
        this.mac = mac;
        this.ip = ip;
        this.vendor = vendor;
        this.macType = macType;
        this.alias = alias;
        this.isWarning = isWarning;
    }

    public DeviceBean(String mac, String ip, String vendor, int macType) {
        this(mac, ip, vendor, "", macType, false);
    }

    public DeviceBean(String mac, String ip, String vendor, int macType, String alias) {
        this(mac, ip, vendor, alias, macType, false);
    }

    // Bits of the mask select an empty string instead of the given mac, ip, vendor or alias
    public DeviceBean(String str, String str2, String str3, int i, String str4, int i2) {
        // Mask bit 1 blanks mac, 2 ip, 4 vendor and 16 alias; e.g. mask 5 keeps ip and alias and
        // sets mac and vendor to "". macType is always kept and isWarning is false.
        this((i2 & 1) != 0 ? "" : str, (i2 & 2) != 0 ? "" : str2, (i2 & 4) != 0 ? "" : str3, (i2 & 16) != 0 ? "" : str4, i, false);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceBean)) {
            return false;
        }
        DeviceBean deviceBean = (DeviceBean) obj;
        // Nullable strings are compared with areEqual, so two null macs count as equal, matching
        // hashCode's treatment of null as 0.
        return Intrinsics.areEqual(this.mac, deviceBean.mac) && Intrinsics.areEqual(this.ip, deviceBean.ip) && Intrinsics.areEqual(this.vendor, deviceBean.vendor) && this.macType == deviceBean.macType && Intrinsics.areEqual(this.alias, deviceBean.alias) && this.isWarning == deviceBean.isWarning;
    }

    public final int hashCode() {
        String mac = this.mac;
        int hash = (mac == null ? 0 : mac.hashCode()) * 31;
        String ip = this.ip;
        int hash2 = (hash + (ip == null ? 0 : ip.hashCode())) * 31;
        String vendor = this.vendor;
        int hash3 = (hash2 + (vendor == null ? 0 : vendor.hashCode())) * 31;
        int hash4 = (hash3 + Integer.hashCode(this.macType)) * 31;
        String alias = this.alias;
        int hash5 = (hash4 + (alias != null ? alias.hashCode() : 0)) * 31;
        int warning = this.isWarning ? 1 : 0;
        // Each field is folded in with the multiplier 31 and isWarning adds 1 or 0 last, so beans
        // that equals treats as equal give equal hashes.
        return hash5 + (warning != 0 ? 1 : warning);
    }

    public final String toString() {
        return new StringBuilder("DeviceBean(mac=").append(this.mac).append(", ip=").append(this.ip)
                .append(", vendor=").append(this.vendor).append(", macTy=").append(this.macType).append(", alias=").append(this.alias)
                .append(", isWaring=").append(this.isWarning).append(')').toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Fields go out as mac, ip, vendor, macType, alias, then isWarning as 1 or 0; anything
        // reading the parcel must take them in this order, which differs from the main
        // constructor's argument order.
        parcel.writeString(this.mac);
        parcel.writeString(this.ip);
        parcel.writeString(this.vendor);
        parcel.writeInt(this.macType);
        parcel.writeString(this.alias);
        parcel.writeInt(this.isWarning ? 1 : 0);
    }
}
