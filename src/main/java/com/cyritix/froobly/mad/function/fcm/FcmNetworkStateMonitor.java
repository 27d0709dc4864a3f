/*
 * A network callback that acts on its first onAvailable. It starts a FirebaseMessaging task on
 * that instance's executor and attaches a completion listener. It then unregisters itself and
 * clears the static instance, so FcmHelper registers a fresh callback the next time it finds no
 * connection. The ConnectivityManager is resolved lazily on first use.
 */
package com.cyritix.froobly.mad.function.fcm;

import android.net.ConnectivityManager;
import android.net.Network;

import com.applovin.impl.sdk.e0_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FcmNetworkStateMonitor extends ConnectivityManager.NetworkCallback {
    public static FcmNetworkStateMonitor instance;
    public static final Lazy connectivityManager =
            LazyKt.lazy(FcmNetworkStateMonitor$Companion$connectivityManager$2.INSTANCE);

    @Override
    public final void onAvailable(Network network) {
        com.bumptech.glide.c.m(network, "network");
        super.onAvailable(network);

        int retryCount = FcmMessagingService.retryCount;

        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        messaging.getClass();
        TaskCompletionSource task = new TaskCompletionSource();
        e0_2 runnable = new e0_2(26, messaging, task);
        messaging.f.execute(runnable);
        task.getTask().addOnCompleteListener(new androidx.compose.foundation.gestures.snapping.a_2(1));


        // Unregisters through the static field, which holds the object FcmHelper registered. The
        // field is set to null whether or not this ran.
        if(FcmNetworkStateMonitor.instance != null) {
            ConnectivityManager cManager = (ConnectivityManager) FcmNetworkStateMonitor.connectivityManager.getValue();
            cManager.unregisterNetworkCallback(FcmNetworkStateMonitor.instance);
        }
        FcmNetworkStateMonitor.instance = null;
    }
}
