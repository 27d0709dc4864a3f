package com.lbe.uniads.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.lbe.uniads.UniAds;

import ads.ManagerViewState;

/**
 * Stand-in for the UniAds page loader (R8 name {@code b}). {@code a}/{@code b} are the wanted ad
 * size, {@code c} the host activity, {@code f} marks a banner loader, {@code m} takes the loader's
 * control messages (native layout, preload count, preload listener). There is no ad network here:
 * every load answers "no fill" at once, so the caller's wait goes on.
 */
public final class b {
    public final String page;
    public final UniAds.AdsApiStyle style;
    public int a;
    public int b;
    public Activity c;
    public boolean f;
    public final Handler m = new Handler(Looper.getMainLooper());

    public b(String page, UniAds.AdsApiStyle style) {
        this.page = page;
        this.style = style;
    }

    /** Loads one ad for the page and reports to the listener: here always "no fill". */
    public void d(ManagerViewState listener) {
        listener.onAdsFailed();
    }
}
