package com.applovin.impl.adview.activity.b;

import android.app.Activity;
import android.view.View;

import com.applovin.impl.sdk.n_2;

/**
 * Stand-in for an AppLovin full-screen ad presenter (R8 name d_2): {@code v} handles a click on its
 * view. This stand-in shows no AppLovin ad, so a click has nothing to open.
 */
public final class d_2 {
    public static void v(d_2 presenter, Activity activity, n_2 sdk, View view) {
    }
}
