/*
 * Runs when the user confirms the storage prompt and routes to the matching way of getting storage
 * access. Below API 30 it reloads data if the legacy permission is already granted, and otherwise
 * either opens the app's settings or asks for the runtime permissions; from API 30 on it always
 * goes to the all-files-access request.
 */
package com.cyritix.froobly.mad.function.main;

import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.cyritix.froobly.mad.function.clean.notification.CleanNotificationUtils;
import com.cyritix.froobly.mad.function.dialog.ConfirmCallback;

import store.InstallTimeStore;
import app.util.AppUtils;

public final class StoragePermissionRequester implements ConfirmCallback {

    public final MainActivity activity;

    public final MainActivity mainActivity;

    public StoragePermissionRequester(MainActivity activity, MainActivity mainActivity) {
        this.activity = activity;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onConfirm() {
        int i = Build.VERSION.SDK_INT;
        MainActivity mainActivity = this.mainActivity;
        // API 30 is Android 11, from which broad file access is granted as all-files access, so
        // those devices skip to the last line.
        if (i < 30) {
            if (AppUtils.hasStoragePermission(mainActivity)) {
                // Permission is already granted, so all file data is reloaded instead of asking
                // again.
                CleanNotificationUtils.getFilesControl().reloadAllData();
                return;
            }
            // After a previous request was refused for good, only the settings screen can grant it.
            boolean hasRequested = CleanNotificationUtils.getBooleanPref("key_has_request_sd_permission", false);
            if (hasRequested && InstallTimeStore.isPermanentlyDenied(mainActivity, AppUtils.singletonList2("android.permission.WRITE_EXTERNAL_STORAGE"))) {
                AppUtils.openAppSettings(mainActivity, 0);
                return;
            } else {
                // Storing the flag before asking means that, for example, after a refusal on API
                // 29 the next confirm reaches the permanently-denied check and may open settings.
                CleanNotificationUtils.setBooleanPref("key_has_request_sd_permission", true);
                // READ is asked with WRITE: the granted check (AppUtils.hasStoragePermission) reads READ.
                ActivityCompat.requestPermissions(mainActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 0);
                return;
            }
        }
        AppUtils.requestAllFilesAccess(mainActivity);
    }
}
