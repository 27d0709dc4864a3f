package com.cyritix.froobly.mad.function.simplify;

import com.google.android.ump.FormError;

import consent.UmpConsentManager;

import kotlin.Result;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Bridges the consent form result into a suspended coroutine and resumes it with whether ads may
 * be requested.
 */
public final class ConsentFormCallback implements consent.ConsentFormCallback {
    public final CommSimplifyFunActivity activity;
    public final CancellableContinuation continuation;

    public ConsentFormCallback(CancellableContinuationImpl continuationImpl, CommSimplifyFunActivity commSimplifyFunActivity) {
        this.continuation = continuationImpl;
        this.activity = commSimplifyFunActivity;
    }

    @Override
    public final void onConsentResult(FormError formError, String str) {
        UmpConsentManager consentManager = this.activity.consentManager;
        Object result;
        if (consentManager == null) {
            com.bumptech.glide.c.O("consentManager");
            throw null;
        } else {
            // The form error and status string are not used. Only the manager's current
            // canRequestAds answer is passed on.
            result = Result.constructor_impl(consentManager.canRequestAds());
        }
        this.continuation.resumeWith(result);
    }
}
