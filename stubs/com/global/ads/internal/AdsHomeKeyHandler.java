package com.global.ads.internal;

import android.content.Context;

/**
 * Stand-in for the maker's ad SDK home-key hook: the SDK closes the full-screen ad it shows when
 * the user goes home. This stand-in shows no ad, so there is nothing to close.
 */
public final class AdsHomeKeyHandler {
    public static Context appContext;

    private AdsHomeKeyHandler() {
    }

    public static void onHomeKey() {
    }
}
