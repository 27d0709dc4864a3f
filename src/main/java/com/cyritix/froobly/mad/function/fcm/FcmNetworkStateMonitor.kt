package com.cyritix.froobly.mad.function.fcm

import android.content.Context
import android.net.ConnectivityManager
import core.AppContextHolder

/**
 * Fetched once, lazily, from the application context and shared across the process.
 */
class FcmNetworkStateMonitor {
    companion object {
        /**
         * 获取 ConnectivityManager 以检查网络详细状态
         */
        val connectivityManager: ConnectivityManager by lazy {
            AppContextHolder.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }
    }
}
