package com.cyritix.froobly.mad.function.appusage;

/**
 * Holds a single page name. The hash depends on bottomNativePageName alone.
 */
public final class AdInner {
    public final String bottomNativePageName;

    public AdInner(String bottomNativePageName) {
        com.bumptech.glide.c.m(bottomNativePageName, "bottomNativePageName");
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
        return com.bumptech.glide.c.g(this.bottomNativePageName, adInner.bottomNativePageName);
    }

    public int hashCode() {
        // This needs bottomNativePageName to be non-null.
        return this.bottomNativePageName.hashCode();
    }

    public String toString() {
        return androidx.compose.animation.a_2.u(new StringBuilder("AdInner(bottomNativePageName="), this.bottomNativePageName, ')');
    }
}
