/*
 * Handles the end of the splash consent flow. It measures how long the request took, logs the
 * outcome and any form error as one analytics event, then resumes the waiting coroutine with
 * whether ads may be requested.
 */
package com.cyritix.froobly.mad.function.splash;

import androidx.compose.runtime.ProvidableCompositionLocal;

import com.google.android.ump.FormError;

import consent.ConsentFormCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.CancellableContinuation;

import analytics.PairMapBuilder;

public final class ConsentResultCallback implements ConsentFormCallback {
    public final SplashActivity activity;
    public final CancellableContinuation continuation;
    public final long startTime;

    public ConsentResultCallback(SplashActivity splashActivity, long j, CancellableContinuation continuationImpl) {
        this.activity = splashActivity;
        this.startTime = j;
        this.continuation = continuationImpl;
    }

    @Override
    public final void onConsentResult(FormError formError, String str) {
        // Elapsed milliseconds since this callback was built; a start of 1000 and a current time
        // of 1350 give 350.
        long currentTimeMillis = System.currentTimeMillis() - this.startTime;
        ProvidableCompositionLocal fragmentManagerLocal = SplashActivity.localFragmentManager;
        SplashActivity splashActivity = this.activity;
        splashActivity.getClass();
        // A LinkedHashMap keeps the keys in insertion order in the logged event.
        Map hashMap = new LinkedHashMap<>();
        hashMap.put("source", "splash");
        hashMap.put("ump_status", str);
        hashMap.put("ump_request_time", currentTimeMillis);
        // The error code and message are added only when the form reports an error. A null message
        // throws here, before the event is logged or the coroutine is resumed.
        if (formError != null) {
            hashMap.put("ump_error_code", formError.getErrorCode());
            String message = formError.getMessage();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "it.message");
            hashMap.put("ump_error_msg", message);
        }
        PairMapBuilder.getTracker(splashActivity).logEvent("event_ump_result", hashMap);
        // The event is logged before the continuation is resumed.
        // On the JVM a successful Result is its value itself.
        this.continuation.resumeWith(splashActivity.getConsentManager().canRequestAds());
    }
}
