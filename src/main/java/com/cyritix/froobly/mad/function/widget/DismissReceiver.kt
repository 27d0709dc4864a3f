package com.cyritix.froobly.mad.function.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Dismisses the overlay when the system closes its dialogs (home key, recent apps). */
class DismissReceiver(private val overlay: OverlayWindow) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == intent?.action) {
            overlay.dismiss()
        }
    }
}
