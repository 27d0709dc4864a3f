package com.cyritix.froobly.mad.function.simplify;

import com.cyritix.froobly.mad.function.splash.AdResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ads.ExpressFragmentAdsResultImpl;
import ads.ManagerViewState;

/**
 * Resumes a suspended ad load with an AdResult tagged with the scene name, or with null. The
 * continuation may be resumed only once, so each instance must get a single result or failure
 * callback. On the JVM a successful Result is its value itself, so the value is what is resumed
 * with.
 */
public final class AdLoadContinuation implements ManagerViewState {
    public final Continuation continuation;
    public final String sceneName;
    public final int mode;

    public AdLoadContinuation(Continuation safeContinuation, String str, int i) {
        this.mode = i;
        this.continuation = safeContinuation;
        this.sceneName = str;
    }

    @Override
    public final void onAdsResult(ExpressFragmentAdsResultImpl expressFragmentAdsResultImpl) {
        Unit unit = Unit.INSTANCE;
        int i = this.mode;
        String str = this.sceneName;
        Continuation continuation = this.continuation;
        // Both modes behave the same. unit stays non-null only after the AdResult resume, so the
        // null branch never resumes a second time.
        switch (i) {
            case 0:
                if (expressFragmentAdsResultImpl != null) {
                    continuation.resumeWith(new AdResult(str, expressFragmentAdsResultImpl));
                } else {
                    unit = null;
                }
                // No ads delivered: resume with null.
                if (unit == null) {
                    continuation.resumeWith(null);
                }
                return;
            default:
                if (expressFragmentAdsResultImpl != null) {
                    continuation.resumeWith(new AdResult(str, expressFragmentAdsResultImpl));
                } else {
                    unit = null;
                }
                if (unit == null) {
                    continuation.resumeWith(null);
                }
                return;
        }
    }

    @Override
    public final void onAdsFailed() {
        int i = this.mode;
        Continuation continuation = this.continuation;
        switch (i) {
            case 0:
                continuation.resumeWith(null);
                return;
            default:
                continuation.resumeWith(null);
                return;
        }
    }
}
