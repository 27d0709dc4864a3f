package com.google.common.reflect;

import com.cyritix.froobly.mad.function.ads.AdsLoaderControl;

/**
 * The app's shared accessors under the name R8 gave them (not Guava's).
 */
public final class s_2 {
    private s_2() {
    }

    /** The ad loader control. */
    public static AdsLoaderControl u() {
        return AdsLoaderControl.Companion.getInstance();
    }
}
