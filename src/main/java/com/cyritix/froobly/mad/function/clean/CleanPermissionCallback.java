/*
 * Storage-access step run when the user confirms the clean screen's permission prompt. Below API
 * 30 it scans at once if storage permission is held, or else requests WRITE_EXTERNAL_STORAGE. Once
 * a request was made before and is now permanently denied, it opens the app settings instead. On
 * API 30 and above it asks for all-files access.
 */
package com.cyritix.froobly.mad.function.clean;

import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.cyritix.froobly.mad.function.clean.notification.CleanNotificationUtils;
import com.cyritix.froobly.mad.function.dialog.ConfirmCallback;

import store.InstallTimeStore;
import app.util.AppUtils;

public final class CleanPermissionCallback implements ConfirmCallback {
    public final CleanActivity activity;

    public CleanPermissionCallback(CleanActivity cleanActivity) {
        this.activity = cleanActivity;
    }

    @Override
    public final void onConfirm() {
        int sdkInt = Build.VERSION.SDK_INT;
        CleanActivity activity = this.activity;
        if (sdkInt < 30) {
            if (AppUtils.hasStoragePermission(activity)) {
                CleanViewModel viewModel = activity.getViewModel();
                if (viewModel != null) {
                    // Without a view model nothing scans, and no permission request is made
                    // either.
                    viewModel.scan();
                }
            } else {
                // After a first refused request, send the user to the app settings instead
                if (CleanNotificationUtils.getBooleanPref("key_has_request_sd_permission", false)
                        && InstallTimeStore.isPermanentlyDenied(activity, AppUtils.listOf("android.permission.WRITE_EXTERNAL_STORAGE"))) {
                    // Request code 273 is passed here just as in the runtime request below.
                    AppUtils.openAppSettings(activity, 273);
                } else {
                    // Recorded before the request, so a later confirm after a refusal can tell a
                    // request was already made.
                    CleanNotificationUtils.setBooleanPref("key_has_request_sd_permission", true);
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 273);
                }
            }
        } else {
            AppUtils.requestAllFilesAccess(activity);
        }
    }
}
