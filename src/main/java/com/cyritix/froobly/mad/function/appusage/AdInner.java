/*
 * Value holder for a single non-null page name, with equality, hashing and string form all based
 * on that name.
 */
package com.cyritix.froobly.mad.function.appusage;

public final class AdInner {
    public final String bottomNativePageName;

    public AdInner(String bottomNativePageName) {
        // Rejects null at construction with a NullPointerException, which is why hashCode can call
        // bottomNativePageName.hashCode() without checking for null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bottomNativePageName, "bottomNativePageName");
        this.bottomNativePageName = bottomNativePageName;
    }

    public boolean equals(Object attr) {
        if (this == attr) {
            return true;
        }
        if (!(attr instanceof AdInner)) {
            return false;
        }
        AdInner adInner = (AdInner) attr;
        return java.util.Objects.equals(this.bottomNativePageName, adInner.bottomNativePageName);
    }

    public int hashCode() {
        return this.bottomNativePageName.hashCode();
    }

    public String toString() {
        return "AdInner(bottomNativePageName=" + this.bottomNativePageName + ')';
    }
}
