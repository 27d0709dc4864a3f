/*
 * Shows a guide dialog that logs analytics when it is displayed and when its button is tapped. The
 * tap builds an intent for the app's settings, starts it if the device can handle it, and then
 * closes the dialog. The view model and dialog setup hooks are left empty.
 */
package com.cyritix.froobly.mad.function.dialog

import analytics.Analytics
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import binding.NotificationGuideBinding
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.BaseDialogFragment
import com.cyritix.froobly.mad.function.base.BaseViewModel

class NotificationGuideDialog :
    BaseDialogFragment<BaseViewModel, NotificationGuideBinding>() {

    private val layoutResId = R.layout.dialog_notification_permission

    override fun getLayoutId(): Int {
        return layoutResId
    }

    override fun prepareViewModel() {

    }

    override fun bindViews() {
        Analytics.logEvent("event_notifications_guide_page_show")
        binding.button.setOnClickListener {
            Analytics.logEvent("event_notifications_guide_page_btn_click")
            val intent = buildNotificationSettingsIntent(requireContext().applicationInfo)
            // Neither settings screen resolves on some devices; the dialog then just closes.
            if (intent != null) startActivity(intent)
            // dismissAllowingStateLoss does not throw if the fragment's state has already been
            // saved, for example after the settings activity has taken over.
            dismissAllowingStateLoss()
        }
    }

    override fun configureDialog(dialog: Dialog) {

    }

    /**
     * Tries the per-app notification settings screen first and falls back to the app details
     * screen. Returns null when neither resolves or the fragment has no context.
     */
    private fun buildNotificationSettingsIntent(applicationInfo: ApplicationInfo): Intent? {
        val context = context ?: return null
        val intent = Intent()
        val packageManager = context.packageManager
        intent.run {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            action = "android.settings.APP_NOTIFICATION_SETTINGS"
            // Both package extras and the uid are set so that settings screens reading either key
            // can find the app.
            putExtra("app_package", applicationInfo.packageName)
            putExtra("android.provider.extra.APP_PACKAGE", applicationInfo.packageName)
            putExtra("app_uid", applicationInfo.uid)
        }
        // Checking with queryIntentActivities first keeps startActivity from being called with an
        // intent no activity can handle.
        if (packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size > 0) {
            return intent
        }
        // 回退到应用详情设置页
        val intent2 = Intent()
        intent2.run {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            data = Uri.fromParts("package", applicationInfo.packageName, null)
        }
        if (packageManager.queryIntentActivities(intent2, PackageManager.MATCH_DEFAULT_ONLY).size > 0) {
            return intent2
        }
        return null
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
