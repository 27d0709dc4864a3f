/*
 * Handles the storage-permission button. It marks the dialog handled, logs a click with
 * authority=storage and dismisses the dialog. Then, when a listener is set, it gets storage access
 * for the listener's FileScanActivity. Below API 30, it starts the scan if permission is already
 * held. Otherwise it opens app settings when an earlier request was denied, or requests write and
 * read permission. On API 30 and up, it asks for all-files access.
 */
package com.cyritix.froobly.mad.function.dialog

import android.os.Build
import androidx.core.app.ActivityCompat
import analytics.Analytics
import com.cyritix.froobly.mad.function.clean.notification.CleanNotificationUtils
import com.cyritix.froobly.mad.function.files.ui.FileScanActivity
import store.InstallTimeStore
import app.util.AppUtils
import java.util.LinkedHashMap

// 申请存储权限：来自 FileReadPermissionDialog.kt
internal class GrantStoragePermissionAction(val dialog: FileReadPermissionDialog) : () -> Unit {
    override fun invoke() {
        dialog.handled = true
        val params = LinkedHashMap<String, String>()
        params["authority"] = "storage"
        Analytics.onEvent("event_authority_dialog_click", params, null)
        dialog.dismiss()
        dialog.listener?.let { weakReference ->
            if (Build.VERSION.SDK_INT < 30) {
                val activity: FileScanActivity = weakReference.activity
                if (AppUtils.hasStoragePermission(activity)) {
                    activity.startScanFile()
                } else {
                    // 已申请过且被拒绝时转到设置页，否则直接申请
                    if (CleanNotificationUtils.getBooleanPref("key_has_request_sd_permission", false) && InstallTimeStore.isPermissionDenied(activity, listOf("android.permission.WRITE_EXTERNAL_STORAGE"))) {
                        AppUtils.openAppSettings(activity, 0)
                    } else {
                        // The flag is set before requesting, so a later click can tell a denied
                        // earlier request from a first one.
                        CleanNotificationUtils.setBooleanPref("key_has_request_sd_permission", true)
                        // Request code 0 is what the activity's permission result will carry.
                        ActivityCompat.requestPermissions(activity, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"), 0)
                    }
                }
            } else {
                AppUtils.requestAllFilesAccess(weakReference.activity)
            }
        }
    }
}
