package com.cyritix.froobly.mad.function.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Tells the listener when the screen turns on (true) or off (false). */
class ScreenStateReceiver(private val listener: (Boolean) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_SCREEN_ON -> listener(true)
            Intent.ACTION_SCREEN_OFF -> listener(false)
        }
    }
}
