/*
 * Drives FileScanActivity the way the home screen opens it, with all-files access withheld, and
 * checks the permission dialog it shows. page() routes FILE_MANAGER_IMAGE through
 * FunctionRouteHelper and builds the scan page from the started Intent. It idles the looper and
 * returns the page together with its dialog fragment. The tests then click Allow, dismiss the
 * dialog, or recreate the page, and check where each action leads.
 */
package com.cyritix.froobly.mad.function.dialog

import android.app.AppOpsManager
import android.app.Application
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.ComposeNodes
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.files.ui.FileScanActivity
import com.cyritix.froobly.mad.function.main.utils.FunctionRouteHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A file page without all-files access asks first: allow goes to the grant screen, closing leaves the page. */
@RunWith(AndroidJUnit4::class)
class FileReadPermissionDialogTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Set by page() so that turningTheScreenKeepsThePage can recreate the page page() built.
     */
    private lateinit var controller: ActivityController<FileScanActivity>

    private fun page(): Pair<FileScanActivity, FileReadPermissionDialog> {
        // A bare FragmentActivity stands in for the home screen, only to capture the Intent that
        // openFunction starts.
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FunctionRouteHelper.openFunction(home, FunctionType.FILE_MANAGER_IMAGE, "home", false, false)
        controller = Robolectric.buildActivity(FileScanActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val activity = controller.get()
        // Idling the main looper commits the dialog fragment; without it the tag lookup returns
        // null and the cast throws.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.findFragmentByTag("FileReadPermissionDialog") as FileReadPermissionDialog
    }

    private fun withoutAccess() {
        ComposeNodes.holdLottie()
        // MODE_DEFAULT removes any explicit grant of MANAGE_EXTERNAL_STORAGE, so the page has to
        // ask.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_DEFAULT)
    }

    @Test
    fun allowOpensTheGrantScreenAndClosingFinishesThePage() {
        withoutAccess()
        val (activity, dialog) = page()
        // Clicks the Allow text inside the dialog's own window rather than the activity's.
        ComposeNodes.click(dialog.requireDialog().window!!.decorView, app.getString(com.cyritix.froobly.mad.R.string.file_read_permission_dialog_allow_button))
        shadowOf(Looper.getMainLooper()).idle()
        // Allow starts the system's all-files-access settings screen and leaves the page open.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(activity).nextStartedActivity.action)
        assertFalse(activity.isFinishing)

        // A second page is built because the first has already left the dialog through Allow.
        // Dismissing this one's dialog without allowing finishes the page.
        val (other, closed) = page()
        closed.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(other.isFinishing)
    }

    /** Turning the screen while the dialog shows rebuilds the page; it does not close it. */
    @Test
    fun turningTheScreenKeepsThePage() {
        withoutAccess()
        val (activity, _) = page()
        // The dialog is restored with the recreated page, and that restore must not count as a
        // close.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
    }
}
