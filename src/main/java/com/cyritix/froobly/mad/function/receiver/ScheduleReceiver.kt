/*
 * Handles any broadcast by starting trend cleaning with false, then marking the app's own package
 * enabled without killing it. Any exception is swallowed, and if the first step throws, the second
 * never runs.
 */
package com.cyritix.froobly.mad.function.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.cyritix.froobly.mad.function.util.AppUtil

class ScheduleReceiver : BroadcastReceiver() {


    override fun onReceive(context: Context, intent: Intent) {
        try {
            AppUtil.startTrendClean(false)
            context.packageManager.setApplicationEnabledSetting(context.packageName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
        } catch (e: Exception) {
        }
    }
}
