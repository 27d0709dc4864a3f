/*
 * Hosts the permission screen. It draws behind a transparent status bar and hands the back action,
 * its view model and itself to the Compose page. It then rereads each permission state in
 * onResume, so the switches match whatever the user changed in system settings.
 */
package com.cyritix.froobly.mad.function.main.me.setting

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.cyritix.froobly.mad.function.appusage.AppUsageViewmodel
import com.cyritix.froobly.mad.function.util.mSp
import core.AppContextHolder
import app.util.AppUtils

internal class PermissionManagerActivity : AppCompatActivity() {

    private val page = PermissionManagerPage()
    private val viewModel = PermissionManagerViewModel()

    companion object {
        // Lets the layout extend under the status bar and asks the system for dark status bar
        // icons.
        private const val DEFAULT_FLAGS = (
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            statusBarColor = Color.TRANSPARENT
            decorView.systemUiVisibility = DEFAULT_FLAGS
        }
        this.setContent {
            page.ContentWidget(::onBackPressed, viewModel, this)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from a settings screen or a permission
        // dialog, so each value reflects the current grant.
        viewModel.firstEnabled.value = AppUtils.hasAllFilesAccess(this@PermissionManagerActivity)
        viewModel.secondEnabled.value =
            AppUsageViewmodel().checkUsageAccess(this@PermissionManagerActivity)
        // The toolbar notification follows the foreground service default until the user sets it
        val fgsDefaultStatus = AppUtils.getPreferenceStore(AppContextHolder.getContext())
            .getDefaultPreferences()
            .getBoolean("key_fgs_default_status", true)
        viewModel.thirdEnabled.value = mSp.getBoolean(
            "user_set_notification_toolbar", fgsDefaultStatus
        )
    }
}
