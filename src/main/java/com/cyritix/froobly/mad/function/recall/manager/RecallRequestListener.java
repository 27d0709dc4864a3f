package com.cyritix.froobly.mad.function.recall.manager;

import functions.ModifierMaterializer;

/**
 * Passes image request outcomes back to the request's callbacks, each time with the request's
 * launchCounter.
 */
public final class RecallRequestListener implements coil.request.i_2 {
    public final RecallLaunchRequest request;

    public RecallRequestListener(RecallLaunchRequest recallLaunchRequest) {
        this.request = recallLaunchRequest;
    }

    /**
     * a() and onCancel both go to the cancel callback, so the request sees a single failure path.
     */
    @Override
    public final void a() {
        RecallLaunchRequest recallLaunchRequest = this.request;
        recallLaunchRequest.cancelCallback.invoke(recallLaunchRequest, recallLaunchRequest.launchCounter);
    }

    @Override
    public final void b(coil.request.r_2 result) {
        RecallLaunchRequest recallLaunchRequest = this.request;
        ModifierMaterializer successCallback = recallLaunchRequest.successCallback;
        Integer launchCounter = recallLaunchRequest.launchCounter;
        successCallback.invoke(recallLaunchRequest, result.a, launchCounter);
    }

    @Override
    public final void onCancel() {
        RecallLaunchRequest recallLaunchRequest = this.request;
        recallLaunchRequest.cancelCallback.invoke(recallLaunchRequest, recallLaunchRequest.launchCounter);
    }

    /**
     * The start of a request needs no action; only its end states reach the request.
     */
    @Override
    public final void onStart() {
    }
}
