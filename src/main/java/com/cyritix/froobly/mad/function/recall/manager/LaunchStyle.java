/*
 * Holds the three launch style strings of a recall, any of which may be null.
 * getShowAndClickTrackValue turns them into a list of labels for tracking, while RecallNotifier
 * reads the raw fields to build its own style value. equals, hashCode and toString each cover all
 * three fields.
 */
package com.cyritix.froobly.mad.function.recall.manager;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class LaunchStyle {
    public final String notification;
    public final String dialog;
    public final String fsiDialog;

    public LaunchStyle(String notification, String dialog, String fsiDialog) {
        this.notification = notification;
        this.dialog = dialog;
        this.fsiDialog = fsiDialog;
    }

    /**
     * Adds the label "notification" or "dialog" only when that field is non-null and non-empty,
     * and fsiDialog never adds a label. The labels, not the field values, go through
     * ShowAndClickTrackValueFormatter and are joined with ", ", and a limit of -1 means no
     * truncation. Example: notification "a" with dialog "" gives one element and no separator,
     * while two empty fields give an empty string.
     */
    public final String getShowAndClickTrackValue() {
        ArrayList arrayList = new ArrayList();
        String str = this.notification;
        if (str != null) {
            if (!(str.length() == 0)) {
                arrayList.add("notification");
            }
        }
        String str2 = this.dialog;
        if (str2 != null) {
            if (!(str2.length() == 0)) {
                arrayList.add("dialog");
            }
        }
        return kotlin.collections.CollectionsKt.joinToString(arrayList, ", ", "", "", -1, "...", ShowAndClickTrackValueFormatter.INSTANCE);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LaunchStyle(notification=");
        sb.append(this.notification);
        sb.append(", dialog=");
        sb.append(this.dialog);
        sb.append(", fsiDialog=");
        return sb.append(this.fsiDialog).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LaunchStyle)) {
            return false;
        }
        LaunchStyle other = (LaunchStyle) obj;
        if (!Intrinsics.areEqual(this.notification, other.notification)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dialog, other.dialog)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fsiDialog, other.fsiDialog)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.notification;
        // Uses the usual fold with multiplier 31 and counts a null field as 0, so all-null fields
        // hash to 0, in line with the null-tolerant areEqual checks in equals.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.dialog;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.fsiDialog;
        return hashCode2 + (str3 != null ? str3.hashCode() : 0);
    }
}
