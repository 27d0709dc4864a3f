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
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}
