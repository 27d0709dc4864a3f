/*
 * Per-app usage entry holding a name, icon, formatted and raw usage time, use count and package
 * name. Equality, hashing and string form cover all six fields. The time and count fields are
 * mutable; the others are final.
 */
package com.cyritix.froobly.mad.function.appusage;

import android.graphics.Bitmap;

public final class UsageMsg {
    public final Bitmap appIcon;

    public final String appName;

    /**
     * usageTimeStr, usageTime and useTimes can change and are part of equals and hashCode.
     * Changing them while an entry is in a hashed collection breaks lookups for that entry.
     */
    public String usageTimeStr;

    public long usageTime;

    public final String packageName;

    public int useTimes;

    public UsageMsg(String appName, Bitmap appIcon, String usageTimeStr, long usageTime, int useTimes, String packageName) {
        // Only appName is null-checked. The other references may be null, and hashCode and equals
        // handle them without failing.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appName, "appName");
        this.appName = appName;
        this.appIcon = appIcon;
        this.usageTimeStr = usageTimeStr;
        this.usageTime = usageTime;
        this.useTimes = useTimes;
        this.packageName = packageName;
    }

    public int hashCode() {
        int hashCode = this.appName.hashCode() * 31;
        // Folds the fields in constructor order with multiplier 31, counting a null icon, time
        // string or package name as 0.
        int withIcon = (hashCode + (this.appIcon == null ? 0 : this.appIcon.hashCode())) * 31;
        int withTimeStr = (withIcon + (this.usageTimeStr == null ? 0 : this.usageTimeStr.hashCode())) * 31;
        int withTime = (withTimeStr + Long.hashCode(this.usageTime)) * 31;
        int withTimes = (withTime + Integer.hashCode(this.useTimes)) * 31;
        return withTimes + (this.packageName != null ? this.packageName.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UsageMsg)) {
            return false;
        }
        UsageMsg usageMsg = (UsageMsg) obj;
        // Bitmap does not override equals, so icons match only when both entries share the same
        // Bitmap instance.
        return java.util.Objects.equals(this.appName, usageMsg.appName) && java.util.Objects.equals(this.appIcon, usageMsg.appIcon) && java.util.Objects.equals(this.usageTimeStr, usageMsg.usageTimeStr) && this.usageTime == usageMsg.usageTime && this.useTimes == usageMsg.useTimes && java.util.Objects.equals(this.packageName, usageMsg.packageName);
    }


    public String toString() {
        return "UsageMsg(appName=" + this.appName + ", appIcon=" + this.appIcon + ", usageTimeStr=" + this.usageTimeStr + ", usageTime=" + this.usageTime + ", useTimes=" + this.useTimes + ", packageName=" + this.packageName + ")";
    }
}
