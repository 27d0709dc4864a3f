/*
 * Starts a background read of APK archives and passes the list to ApkScanCallback.
 */
package com.cyritix.froobly.mad.function.files.core.utils

import android.content.Context
import com.cyritix.froobly.mad.function.files.core.control.ApkScanCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Reads every APK archive the media store knows ([loadApkFiles]) off the main thread. */
class ApkScanner {
    fun scan(context: Context, callback: ApkScanCallback) {
        // Each call launches on a new IO scope; a thrown exception is only printed, so the
        // callback never posts for that run.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            try {
                callback.onApkScanned(loadApkFiles(context.packageManager))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
