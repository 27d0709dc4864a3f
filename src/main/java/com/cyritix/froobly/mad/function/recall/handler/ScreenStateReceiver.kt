package com.cyritix.froobly.mad.function.recall.handler

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Pauses the heads-up loop of RecallHeadsUpHandler while the screen is off and resumes it when the
 * user unlocks the device.
 */
class ScreenStateReceiver(private val handler: RecallHeadsUpHandler) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_SCREEN_OFF -> handler.removeMessages(1)
            Intent.ACTION_USER_PRESENT -> if (handler.pendingLoops.isNotEmpty() && !handler.hasMessages(1)) {
                handler.sendEmptyMessage(1)
            }
        }
    }
}
