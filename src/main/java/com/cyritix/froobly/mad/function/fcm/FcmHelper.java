package com.cyritix.froobly.mad.function.fcm;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import appcontext.AppContextHolder;

import callables.IndexedCallable;

import com.adjust.sdk.Adjust;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;

import executor.AnalyticsExecutor;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.k0_2;
import kotlinx.coroutines.x0_2;

import prefs.PrefStore;
import prefs.PrefStoreEditor;

import storage.PrefStores;

public final class FcmHelper {

    /**
     * Online, the message is sent at once. Offline, this only makes sure a network callback is
     * waiting; the message itself is not passed to it.
     */
    public static void requestSendFcmMessage(String message) {
        Context context = AppContextHolder.getApp();
        boolean connected = false;
        // Any failure while querying connectivity counts as offline, so it leads to the callback
        // path.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                android.net.NetworkInfo active = cm.getActiveNetworkInfo();
                connected = (active != null) && active.isConnectedOrConnecting();
            }
        } catch (Exception e) {
            // Ignore
        }

        if (connected) {
            kotlin.reflect.full.a_2.R(x0_2.a, k0_2.c, null,
                    new FcmMessagingService$Companion$requestSendFcmMessage$1(message, null), 2);
        } else {
            // 注册一个 FcmNetworkStateMonitor 实例，当网络可用时由它处理，
            // 再取消注册 FcmNetworkStateMonitor 实例
            if (FcmNetworkStateMonitor.instance == null) {

                NetworkRequest request = new NetworkRequest.Builder().addCapability(12).build();
                FcmNetworkStateMonitor.instance = new FcmNetworkStateMonitor();
                ConnectivityManager cManager =
                        (ConnectivityManager) FcmNetworkStateMonitor.connectivityManager.getValue();
                cManager.registerNetworkCallback(request, FcmNetworkStateMonitor.instance);
            }
        }
    }

    /**
     * Order: store the token, pass it to Adjust, reset the retry count, and only then start the
     * upload, which waits for the app instance id task.
     */
    public static void storeFcmToken(String token) {

        PrefStore commonStore = PrefStores.common;
        PrefStoreEditor editor = new PrefStoreEditor(commonStore);
        editor.putString("key_fcm_token", token);
        editor.apply();

        // Send fcm token to adjust
        Adjust.setPushToken(token, AppContextHolder.getApp());

        // 重置延迟重试次数
        FcmMessagingService.retryCount = 0;


        // 获取 app instance id，完成后上传 token
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance
                (AppContextHolder.getApp());
        firebaseAnalytics.getClass();

        Task task = null;
        try {
            AnalyticsExecutor executor;
            // The executor is created once under the FirebaseAnalytics class lock and then reused.
            // Its queue holds at most 100 waiting tasks.
            synchronized (FirebaseAnalytics.class) {
                if (firebaseAnalytics.b == null) {
                    firebaseAnalytics.b = new AnalyticsExecutor(TimeUnit.SECONDS,
                            new ArrayBlockingQueue<Runnable>(100));
                }
                executor = firebaseAnalytics.b;
            }
            task = Tasks.call(executor, new IndexedCallable(firebaseAnalytics, 2));
        } catch (RuntimeException e) {
            firebaseAnalytics.a.zzA(5, "Failed to schedule task for getAppInstanceId", null, null, null);
            task = Tasks.forException(e);
        }
        task.addOnCompleteListener(new FcmTaskCompleteListener(token, 0));
    }
}
