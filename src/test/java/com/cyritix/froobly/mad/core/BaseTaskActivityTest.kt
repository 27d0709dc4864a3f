/*
 * Tests how BaseTaskActivity reads its start extras and handles back presses, using a minimal
 * subclass that counts onContentReady calls. Notifications are posted on a low-importance channel
 * so that cancellation can be checked through Robolectric's NotificationManager shadow. EventLog
 * is cleared before each checked step, so only that step's events are compared. The back dialog is
 * found by its fragment tag after the main looper is idled.
 */
package com.cyritix.froobly.mad.core

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import analytics.EventLog
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.Touch
import com.cyritix.froobly.mad.function.base.BaseTaskActivity
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.dialog.BackInterceptDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A feature page as the features build on BaseTaskActivity. */
class ProbeTaskActivity : BaseTaskActivity() {
    /**
     * Counted so the test can tell that confirming the back dialog resumes the content exactly
     * once.
     */
    var contentReady = 0
    /**
     * DEVICE_INFO is what produces the "device_info" source and the
     * "return_device_info_standalone" scene the tests expect.
     */
    override fun getFunctionType() = FunctionType.DEVICE_INFO
    override fun setFunctionType(functionType: FunctionType) {}
    override fun onContentReady() {
        contentReady++
    }
}

@RunWith(AndroidJUnit4::class)
class BaseTaskActivityTest {
    private val app = ApplicationProvider.getApplicationContext<MApp>()
    private val nm = app.getSystemService(NotificationManager::class.java)!!

    private fun post(id: Int) {
        // On API 26 and above a notification needs an existing channel; creating the channel again
        // with the same id is allowed.
        nm.createNotificationChannel(NotificationChannel("recall", "recall", NotificationManager.IMPORTANCE_LOW))
        nm.notify(id, NotificationCompat.Builder(app, "recall").setSmallIcon(android.R.drawable.ic_dialog_info).build())
    }

    /**
     * setup() takes the activity through create, start and resume, so the extras have been read by
     * the time it returns.
     */
    private fun start(intent: Intent) = Robolectric.buildActivity(ProbeTaskActivity::class.java, intent).setup().get()

    @Test
    fun extrasFromANotificationOrRecall() {
        post(42)
        post(43)
        EventLog.clear()
        // Flag 8 together with notify id 42 must cancel notification 42, recall marks the page and
        // its prefix, and the three tracker extras must log event_recall_click with source =
        // junk_clean.
        val recall = start(Intent(app, ProbeTaskActivity::class.java).putExtra("key_flag", 8).putExtra("key_notify_id", 42)
            .putExtra("key_is_from_recall", true).putExtra("key_need_tracker_event", "event_recall_click")
            .putExtra("key_need_tracker_property", "source").putExtra("key_need_tracker_source", "junk_clean"))
        assertNull(shadowOf(nm).getNotification(42))
        assertEquals(8, recall.flags)
        assertTrue(recall.fromRecall)
        // A page opened from recall prefixes "recall_"; other pages prefix "main_", as checked
        // below.
        assertEquals("recall_device_info_top_banner", recall.withSourcePrefix("device_info_top_banner"))
        assertEquals("junk_clean", EventLog.events().single { it.name == "event_recall_click" }.params["source"])

        // Only flag 8 cancels; bit 0 marks the page as leaving.
        val flagged = start(Intent(app, ProbeTaskActivity::class.java).putExtra("key_flag", 1).putExtra("key_notify_id", 43))
        // Flag 1 lacks bit 8, so notification 43 must still be posted.
        assertNotNull(shadowOf(nm).getNotification(43))
        assertTrue(flagged.isFlagged)
        assertEquals("main_x", flagged.withSourcePrefix("x"))
    }

    private fun pressBack(activity: ProbeTaskActivity): BackInterceptDialog {
        activity.onBackPressed()
        // Idling lets the back press show the dialog fragment; the cast throws if no
        // BackInterceptDialog is under the tag.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag("back_dialog") as BackInterceptDialog
    }

    @Test
    fun backDialogConfirmStaysAndCancelGoesHome() {
        val activity = start(Intent(app, ProbeTaskActivity::class.java).putExtra("key_is_from_recommend", true))
        EventLog.clear()
        var dialog = pressBack(activity)
        // The dialog gets the page source and the recommend extra through its arguments.
        assertEquals("device_info", dialog.requireArguments().getString("key_source"))
        assertTrue(dialog.requireArguments().getBoolean("key_is_from_recommend"))
        assertTrue(activity.dialogShown)
        assertEquals(listOf("event_clean_cancel_dialog_show"), EventLog.names())

        // Confirm keeps the page open: content resumes once and the dialog flag clears.
        Touch.tap(dialog.binding.confirmButton)
        assertEquals(1, activity.contentReady)
        assertFalse(activity.dialogShown)
        assertFalse(activity.isFinishing)

        // Cancel: the return ad ("return_device_info_standalone") has no fill, so the page leaves for Home.
        dialog = pressBack(activity)
        // Cancel sets the page as flagged, finishes it and starts MainActivity.
        Touch.tap(dialog.binding.cancelButton)
        assertTrue(activity.isFlagged)
        assertTrue(activity.isFinishing)
        val home = shadowOf(activity).nextStartedActivity
        assertEquals("com.cyritix.froobly.mad.function.main.MainActivity", home.component!!.className)
        // The check masks out FLAG_ACTIVITY_CLEAR_TOP, so other flags may also be set.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }
}
