/*
 * Routes FCM work by connectivity and stores new tokens. requestSendFcmMessage hands the message
 * to FcmMessagingService when the active network is connected or connecting. Otherwise it
 * registers one FcmNetworkStateMonitor callback, and the static instance field blocks a second
 * registration until the monitor clears it. storeFcmToken saves the token, gives it to Adjust and
 * resets the retry count. It uploads the token once Firebase Analytics returns the app instance
 * id.
 */
package com.cyritix.froobly.mad.function.fcm;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import appcontext.AppContextHolder;

import com.adjust.sdk.Adjust;
import com.google.firebase.analytics.FirebaseAnalytics;

import prefs.PrefStore;
import prefs.PrefStoreEditor;

import storage.PrefStores;

public final class FcmHelper {

    public static void requestSendFcmMessage(String message) {
        Context context = AppContextHolder.getApp();
        // Stays false if the service lookup yields null or throws, so any such error takes the
        // deferred path.
        boolean connected = false;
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
            FcmMessagingService.requestSendFcmMessage(message);
        } else {
            // 注册一个 FcmNetworkStateMonitor 实例，当网络可用时由它处理，
            // 再取消注册 FcmNetworkStateMonitor 实例
            if (FcmNetworkStateMonitor.instance == null) {

                NetworkRequest request = new NetworkRequest.Builder().addCapability(12).build();
                // Set before registration, so a repeat call while still offline sees it non-null
                // and registers nothing more.
                FcmNetworkStateMonitor.instance = new FcmNetworkStateMonitor();
                ConnectivityManager cManager = FcmNetworkStateMonitor.getConnectivityManager();
                cManager.registerNetworkCallback(request, FcmNetworkStateMonitor.instance);
            }
        }
    }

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
        // Type 0 makes the listener read its target as the token string and pass it to
        // sendNewTokenToServer with the finished task, whether the id lookup succeeded or failed.
        firebaseAnalytics.getAppInstanceId().addOnCompleteListener(new FcmTaskCompleteListener(token, 0));
    }
}
