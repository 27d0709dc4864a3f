package com.cyritix.froobly.mad.function.main.me.setting

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.clean.notification.CleanNotificationUtils
import com.cyritix.froobly.mad.function.util.compose.fitSystemWindowSpace
import com.cyritix.froobly.mad.function.util.compose.titleBar
import store.InstallTimeStore
import app.util.AppUtils

internal class PermissionManagerPage {
    @Composable
    fun ContentWidget(
        onBackPress: () -> Unit = {},
        viewModel: PermissionManagerViewModel,
        activity: FragmentActivity
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(372.dp)
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            fitSystemWindowSpace()
            titleBar(R.string.manage_permission, Color.Transparent, onBackPress)
            /// local storage get
            FuncItem(
                title = R.string.xpermission_name_storage,
                enabled = viewModel.firstEnabled.value!!
            ) {
                // Android 11 (R) and later grant broad storage through all-files access, not
                // WRITE_EXTERNAL_STORAGE, so the flow splits on the version.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    // Already granted: the switch cannot turn it off, so the app settings screen
                    // is where it can be changed.
                    if (AppUtils.hasStoragePermission(activity)) {
                        AppUtils.openAppSettings(activity, 0)
                    } else {
                        // Once asked and permanently denied, only the settings screen can grant it
                        if (CleanNotificationUtils.getBooleanPref("key_has_request_sd_permission", false) &&
                            InstallTimeStore.isPermanentlyDenied(
                                activity, AppUtils.singletonList(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            )
                        ) {
                            AppUtils.openAppSettings(activity, 0)
                        } else {
                            // Recorded before asking, so the check above treats a denial as
                            // permanent only after at least one request.
                            CleanNotificationUtils.putBooleanPref("key_has_request_sd_permission", true)
                            // The switch is updated from the result in the activity's onResume,
                            // not here.
                            ActivityCompat.requestPermissions(
                                activity, arrayOf(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ), 0
                            )
                        }
                    }
                } else {
                    AppUtils.requestAllFilesAccess(activity)
                }
            }
            /// app access get
            FuncItem(
                title = R.string.app_usage_access,
                enabled = viewModel.secondEnabled.value!!
            ) {
                // Usage access has no runtime prompt; it is granted only on this system settings
                // screen.
                activity.startActivity(
                    Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                )
            }
        }
    }

    @Composable
    fun FuncItem(
        title: Int,
        enabled: Boolean = false,
        click: () -> Unit
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { click() }
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = stringResource(id = title), modifier = Modifier.weight(1f))
            // With a null onCheckedChange the switch only shows the state, and taps go to the
            // row's click instead.
            Switch(checked = enabled, onCheckedChange = null)
        }
    }
}
