package com.cyritix.froobly.mad

import android.app.Application
import android.content.Context

class MApp : Application() {

    companion object {
        @JvmStatic
        lateinit var instance: MApp
            private set

        @JvmStatic
        fun getContext(): Context = instance

        @JvmStatic
        fun getApp(): Context = instance

        /** The app's server: the string resource base_url. */
        @JvmField
        val baseUrl: Lazy<String> = lazy { instance.getString(R.string.base_url) }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}
