package com.cyritix.froobly.mad.function.appusage;

import android.graphics.Bitmap;

/**
 * usageTimeStr, usageTime and useTimes are mutable but take part in equals and hashCode. Changing
 * them while the object sits in a hash-based collection makes it unfindable there.
 */
public final class UsageMsg {
    public final Bitmap appIcon;

    public final String appName;

    public String usageTimeStr;

    public long usageTime;

    public final String packageName;

    public int useTimes;

    public UsageMsg(String appName, Bitmap appIcon, String usageTimeStr, long usageTime, int useTimes, String packageName) {
        com.bumptech.glide.c.m(appName, "appName");
        this.appName = appName;
        this.appIcon = appIcon;
        this.usageTimeStr = usageTimeStr;
        this.usageTime = usageTime;
        this.useTimes = useTimes;
        this.packageName = packageName;
    }

    public int hashCode() {
        // appName must be non-null here. appIcon and packageName may be null and then add 0.
        int hashCode = this.appName.hashCode() * 31;
        int withIcon = (hashCode + (this.appIcon == null ? 0 : this.appIcon.hashCode())) * 31;
        int withTimeStr = androidx.compose.animation.a_2.g(this.usageTimeStr, withIcon, 31);
        int withTime = androidx.compose.material.a_2.B(this.usageTime, withTimeStr, 31);
        int withTimes = androidx.compose.animation.a_2.c(this.useTimes, withTime, 31);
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
        // This must compare the same six fields that hashCode combines, so equal messages always
        // hash alike.
        return com.bumptech.glide.c.g(this.appName, usageMsg.appName) && com.bumptech.glide.c.g(this.appIcon, usageMsg.appIcon) && com.bumptech.glide.c.g(this.usageTimeStr, usageMsg.usageTimeStr) && this.usageTime == usageMsg.usageTime && this.useTimes == usageMsg.useTimes && com.bumptech.glide.c.g(this.packageName, usageMsg.packageName);
    }


    public String toString() {
        return "UsageMsg(appName=" + this.appName + ", appIcon=" + this.appIcon + ", usageTimeStr=" + this.usageTimeStr + ", usageTime=" + this.usageTime + ", useTimes=" + this.useTimes + ", packageName=" + this.packageName + ")";
    }
}
