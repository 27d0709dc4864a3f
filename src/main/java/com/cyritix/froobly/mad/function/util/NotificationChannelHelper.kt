/*
 * Builds a low-importance channel under one fixed ID without registering it, so repeated calls
 * describe the same channel.
 */
package com.cyritix.froobly.mad.function.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/** The channel of the resident notification bar. */
object NotificationChannelHelper {

    const val CHANNEL_ID = "com.cyritix.froobly.mad.notification_"

    @RequiresApi(Build.VERSION_CODES.O)
    fun createAppChannel(name: String): NotificationChannel =
        NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW)
}
