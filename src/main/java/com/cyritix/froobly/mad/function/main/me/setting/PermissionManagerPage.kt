/*
 * Draws the permission list in Compose: a background, a title bar and one row per permission, each
 * with a trailing icon that shows the view model's state. The page only reads view-model values.
 * Tapping a row starts a permission request or opens a system settings screen, and the new state
 * arrives when the activity's onResume writes the view model again. FuncItem is the shared row,
 * with text at the start, a state icon at the end and the click handler.
 */
package com.cyritix.froobly.mad.function.main.me.setting

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import app.util.AppUtils
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.clean.notification.CleanNotificationUtils
import com.cyritix.froobly.mad.function.theme.ColorPalette
import com.cyritix.froobly.mad.function.util.compose.BgSelector
import com.cyritix.froobly.mad.function.util.compose.ModifierBackground
import com.cyritix.froobly.mad.function.util.compose.backgroundScreen
import com.cyritix.froobly.mad.function.util.compose.clickSelectorBg
import com.cyritix.froobly.mad.function.util.compose.fitSystemWindowSpace
import com.cyritix.froobly.mad.function.util.compose.titleBar
import store.InstallTimeStore

class PermissionManagerPage {
    /**
     * Expects firstEnabled and secondEnabled to hold non-null values when this composes, since
     * each is read with !!.
     */
    @Composable
    fun ContentWidget(
        onBackPress: () -> Unit = {},
        viewModel: PermissionManagerViewModel,
        activity: FragmentActivity
    ) {
        backgroundScreen(R.drawable.ic_main_top) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(372.dp)
            )
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top
            ) {
                // Placed before the title bar because the activity lets content extend under the
                // status bar.
                fitSystemWindowSpace()
                titleBar(R.string.manage_permission, Color.Transparent, onBackPress)
                /// local storage get
                FuncItem(
                    title = R.string.xpermission_name_storage,
                    enabled = viewModel.firstEnabled.value!!
                ) {
                    // Below Android 11, storage uses runtime permissions. From Android 11 on,
                    // requestAllFilesAccess handles it instead, which pairs with the
                    // hasAllFilesAccess check in onResume.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        if (AppUtils.hasStoragePermission(activity)) {
                            // If the permission is already granted, tapping opens the app's
                            // settings page instead of asking again.
                            AppUtils.openAppSettings(activity, 0)
                        } else {
                            // Once asked and permanently denied, only the settings screen can grant it
                            if (CleanNotificationUtils.getBooleanPref("key_has_request_sd_permission", false) &&
                                InstallTimeStore.isPermanentlyDenied(
                                    activity, listOf(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    )
                                )
                            ) {
                                // Example: on the first tap the flag is false, so the else branch
                                // runs requestPermissions and sets the flag. On a later tap, after
                                // WRITE_EXTERNAL_STORAGE has been permanently denied, both checks
                                // hold and this line opens the app settings instead.
                                AppUtils.openAppSettings(activity, 0)
                            } else {
                                // Set before the request so the next tap can tell a first ask from
                                // a repeat. The flag stays true even if the user grants the
                                // permission.
                                CleanNotificationUtils.setBooleanPref("key_has_request_sd_permission", true)
                                // The switch is updated from the result in the activity's onResume,
                                // not here.
                                // READ is asked with WRITE: the granted check reads READ_EXTERNAL_STORAGE.
                                ActivityCompat.requestPermissions(
                                    activity, arrayOf(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                    ), 0
                                )
                            }
                        }
                    } else {
                        // On Android 11 and later, all-files access is granted in a system screen,
                        // and the result is read back in the activity's onResume.
                        AppUtils.requestAllFilesAccess(activity)
                    }
                }
                /// app access get
                FuncItem(
                    title = R.string.app_usage_access,
                    enabled = viewModel.secondEnabled.value!!
                ) {
                    // Opens the system usage-access list. No result comes back to the page, so
                    // secondEnabled changes only on the next onResume.
                    activity.startActivity(
                        Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                    )
                }
            }
        }
    }

    /**
     * A full-width row at least 56dp tall with a 16dp shadow. The whole row takes clicks through
     * clickSelectorBg, which is given a pressed background, a released background and the click
     * action. The enabled flag only picks the trailing icon and never blocks clicks.
     */
    @Composable
    fun FuncItem(@StringRes title: Int, enabled: Boolean = false, click: () -> Unit) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp)
                .padding(top = 18.dp)
                .heightIn(min = 56.dp)
                .shadow(16.dp, clip = false, ambientColor = Color.Black, spotColor = Color.Black)
                .background(ColorPalette.paletteColor26)
                .border(
                    width = 0.4.dp,
                    color = ColorPalette.paletteColor08,
                    RoundedCornerShape(16.dp)
                )
                .clickSelectorBg(
                    BgSelector(
                        press = ModifierBackground(
                            color = Color(0x6BD8D8D8)
                        ), cancel = ModifierBackground(Color.Transparent)
                    ), click
                )

        ) {
            // The 70dp end padding keeps long titles clear of the icon aligned at CenterEnd.
            Text(
                text = stringResource(title),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterStart)
                    .padding(start = 20.dp, end = 70.dp),
                color = ColorPalette.paletteColor02,
                fontSize = 16.sp,
                textAlign = TextAlign.Start
            )
            // Shows third_select_2 when enabled and third_select_1 otherwise.
            Image(
                painter = painterResource(id = if (enabled) R.drawable.third_select_2 else R.drawable.third_select_1),
                contentDescription = "",
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.CenterEnd)
                    .padding(end = 20.dp)
            )
        }
    }
}
