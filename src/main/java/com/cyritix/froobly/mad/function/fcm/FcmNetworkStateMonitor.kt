package com.cyritix.froobly.mad.function.fcm

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.google.firebase.messaging.FirebaseMessaging
import core.AppContextHolder

/**
 * Registered only while offline. On the first available network it requests the messaging token,
 * hands it to FcmHelper.storeFcmToken, then unregisters itself.
 */
class FcmNetworkStateMonitor : ConnectivityManager.NetworkCallback() {
    companion object {
        @JvmField
        var instance: FcmNetworkStateMonitor? = null

        /**
         * 获取 ConnectivityManager 以检查网络详细状态
         */
        @JvmStatic
        val connectivityManager: ConnectivityManager by lazy {
            AppContextHolder.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (it.isSuccessful) {
                FcmHelper.storeFcmToken(it.result)
            }
        }
        // Unregistering and clearing instance lets the next offline send register a new callback.
        // Leaving instance set would block that forever.
        instance?.let { connectivityManager.unregisterNetworkCallback(it) }
        instance = null
    }
}
