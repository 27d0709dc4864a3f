package com.cyritix.froobly.mad

import com.google.firebase.FirebaseApp
import android.app.Application
import android.content.Context
import com.cyritix.froobly.mad.function.ads.AdsLoaderControl
import com.cyritix.froobly.mad.function.clean.notification.CleanNotificationUtils
import com.cyritix.froobly.mad.function.splash.HotSplashCallbacks
import com.cyritix.froobly.mad.function.util.AppUtil
import config.ConfigManager

class MApp : Application() {

    /** Set once the ads layer is initialised; until then the start-up task waits in [pendingInitTask]. */
    @JvmField
    var adsReady = false

    @JvmField
    var pendingInitTask: Runnable? = null

    var isVerified = false

    companion object {
        @JvmStatic
        lateinit var instance: MApp
            private set

        @JvmStatic
        fun getContext(): Context = instance

        @JvmStatic
        fun getApp(): Context = instance

        /** The app's server, from the `base_url` setting (this machine). */
        @JvmField
        val baseUrl: Lazy<String> = lazy { instance.getString(R.string.base_url) }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Firebase (FCM) with the local options of strings_fcm.xml, as its init provider would.
        if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(this)
        ConfigManager.init(this).addReadyListener(MainAppReadyCallback(this))
        // The stored config is ready at start.
        ConfigManager.getInstance().onConfigUpdated()
        AdsLoaderControl.instance
        CleanNotificationUtils.getTracker()
        adsReady = true
        pendingInitTask?.let {
            pendingInitTask = null
            it.run()
        }
        AppUtil.startTrendClean(false)
        registerActivityLifecycleCallbacks(HotSplashCallbacks())
    }

    /** Brings the resident service in line with the current config. */
    fun refresh() {
        AppUtil.startTrendClean(false)
    }
}
