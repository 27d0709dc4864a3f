package com.cyritix.froobly.mad.function.appusage

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.compose.runtime.MutableState

/**
 * An app can be stopped when it has usage, is not this app and is not already in the stopped state.
 */
internal fun AppUsageItemCanStop(
    data: UsageMsg,
    context: Context,
    progressValue: Float,
    canStop: MutableState<Boolean>
) {
    // Stays false when the package name is empty or the package is not found.
    var isRunning = false
    if (!TextUtils.isEmpty(data.packageName)) {
        val pm: PackageManager = context.packageManager
        try {
            val info: ApplicationInfo = pm.getApplicationInfo(data.packageName!!, 0)
            // A set FLAG_STOPPED means the package is in the stopped state. Only a clear flag
            // counts as running.
            isRunning = (info.flags and ApplicationInfo.FLAG_STOPPED) == 0
        } catch (e: PackageManager.NameNotFoundException) {
            // Unknown package: treated as not stoppable
        }
    }
    // Requires usage above zero, a package other than this app's own, and running state.
    canStop.value = progressValue > 0.0f && !TextUtils.equals(context.packageName, data.packageName) && isRunning
}
