/*
 * Coil image request listener that passes the outcome of an icon load to the RecallLaunchRequest
 * it was built for. On success, the loaded drawable and the request's launch counter go to
 * successCallback. Error and cancel both call cancelCallback with that counter. onStart does
 * nothing, so only the end of the load reaches the request.
 */
package com.cyritix.froobly.mad.function.recall.manager;

import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;
import kotlin.jvm.functions.Function3;

public final class RecallRequestListener implements ImageRequest.Listener {
    public final RecallLaunchRequest request;

    public RecallRequestListener(RecallLaunchRequest recallLaunchRequest) {
        this.request = recallLaunchRequest;
    }

    /**
     * onError and onCancel both go to the cancel callback, so the request sees a single failure path.
     */
    @Override
    public final void onError(ImageRequest imageRequest, ErrorResult errorResult) {
        RecallLaunchRequest recallLaunchRequest = this.request;
        recallLaunchRequest.cancelCallback.invoke(recallLaunchRequest, recallLaunchRequest.launchCounter);
    }

    @Override
    public final void onSuccess(ImageRequest imageRequest, SuccessResult result) {
        RecallLaunchRequest recallLaunchRequest = this.request;
        Function3 successCallback = recallLaunchRequest.successCallback;
        // Boxed to Integer because Function3.invoke takes objects.
        Integer launchCounter = recallLaunchRequest.launchCounter;
        successCallback.invoke(recallLaunchRequest, result.getDrawable(), launchCounter);
    }

    @Override
    public final void onCancel(ImageRequest imageRequest) {
        RecallLaunchRequest recallLaunchRequest = this.request;
        recallLaunchRequest.cancelCallback.invoke(recallLaunchRequest, recallLaunchRequest.launchCounter);
    }

    @Override
    public final void onStart(ImageRequest imageRequest) {
    }
}
