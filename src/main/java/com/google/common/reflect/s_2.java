package com.google.common.reflect;

import android.app.Activity;

import com.cyritix.froobly.mad.function.ads.AdsLoaderControl;
import com.cyritix.froobly.mad.function.dialog.LoadingDialog;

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

    /** Shows the ad-loading dialog while the page's ad loads, and returns it for the caller to dismiss. */
    public static LoadingDialog B(Activity activity, String page) {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.showDialog();
        return dialog;
    }
}
