/*
 * Waits for the precise_policy preference to become true, then logs one event and resumes the
 * waiting coroutine with true.
 */
package com.cyritix.froobly.mad.function.splash;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.util.AppPreferences;

import core.AppContextHolder;

import java.util.HashMap;

import kotlinx.coroutines.CancellableContinuation;

import analytics.PairMapBuilder;

import tracking.EventTracker;

public final class PrecisePolicyListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final CancellableContinuation continuation;
    public final AppPreferences prefs;

    public PrecisePolicyListener(AppPreferences sharedPreferences, CancellableContinuation continuationImpl) {
        this.prefs = sharedPreferences;
        this.continuation = continuationImpl;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // Changes to any other key are ignored.
        if (TextUtils.equals(str, "precise_policy")) {
            AppPreferences sharedPreferences2 = this.prefs;
            String str2 = "precise_policy";
            // A change to false leaves the coroutine suspended, so only a true value ends the
            // wait. A missing key reads as false.
            if (sharedPreferences2.getBoolean(str2, false)) {
                EventTracker tracker = PairMapBuilder.getTracker(AppContextHolder.getContext());
                tracker.getClass();
                // The event carries no parameters.
                tracker.logEvent("event_precise_policy_update", new HashMap<>());
                // On the JVM a successful Result is its value itself.
                this.continuation.resumeWith(Boolean.TRUE);
            }
        }
    }
}
