/*
 * Resumes a waiting coroutine with the activity's ad-request permission once a consent form
 * reports back. The form error and the status string are not used.
 */
package com.cyritix.froobly.mad.function.simplify;

import com.google.android.ump.FormError;

import consent.UmpConsentManager;

import kotlin.UninitializedPropertyAccessException;
import kotlinx.coroutines.CancellableContinuation;

public final class ConsentFormCallback implements consent.ConsentFormCallback {
    public final CommSimplifyFunActivity activity;
    public final CancellableContinuation continuation;

    public ConsentFormCallback(CancellableContinuation continuationImpl, CommSimplifyFunActivity commSimplifyFunActivity) {
        this.continuation = continuationImpl;
        this.activity = commSimplifyFunActivity;
    }

    @Override
    public final void onConsentResult(FormError formError, String str) {
        UmpConsentManager consentManager = this.activity.consentManager;
        Object result;
        // If the activity's consentManager is still null, the exception is thrown here and the
        // continuation is never resumed, so the waiting coroutine stays suspended.
        if (consentManager == null) {
            throw new UninitializedPropertyAccessException("lateinit property consentManager has not been initialized");
        } else {
            result = consentManager.canRequestAds();
        }
        this.continuation.resumeWith(result);
    }
}
