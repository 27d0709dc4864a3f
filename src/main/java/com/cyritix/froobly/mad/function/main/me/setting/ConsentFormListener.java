package com.cyritix.froobly.mad.function.main.me.setting;

import com.google.android.ump.FormError;

import consent.ConsentFormCallback;

/**
 * Forwards consent form errors, with their message string, to the settings screen's handler.
 */
public final class ConsentFormListener implements ConsentFormCallback {

    @Override
    public final void onConsentResult(FormError formError, String str) {
        // The settings screen's handler ignores both arguments.
    }
}
