/*
 * Listens for preference changes and, for kind 0, keeps AppUtils.enabled in step with the
 * key_fsi_app_env_filter value stored in the page_recall preferences.
 */
package com.cyritix.froobly.mad.function.recall;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import appcontext.AppContextHolder;


import app.util.AppUtils;

public final class RecallPrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int kind;

    public RecallPrefsChangeListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // Kind is fixed at construction, and the filter update runs only for kind 0.
        switch (kind) {
            case 0:
                // Changes to any other key leave AppUtils.enabled unchanged.
                if (Intrinsics.areEqual("key_fsi_app_env_filter", str)) {
                    // The value is re-read from the page_recall preferences with default 0, not
                    // from the sharedPreferences argument; any set filter bit turns
                    // AppUtils.enabled off.
                    if (AppUtils.getPrefsManager(AppContextHolder.getContext()).getPreferences("page_recall").getInt("key_fsi_app_env_filter", 0) != 0) {
                        // For example, a stored 4 gives false, while a missing key reads as 0 and
                        // gives true.
                        AppUtils.enabled = false;
                    } else {
                        AppUtils.enabled = true;
                    }
                }
                return;
            default: {
                Intrinsics.areEqual("scenes", str);
                return;
            }
        }
    }
}
