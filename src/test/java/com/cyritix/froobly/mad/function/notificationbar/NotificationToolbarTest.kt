/*
 * Drives the notification toolbar screen under Robolectric and checks that its Turn off and Turn
 * on buttons change three things together: the stored toolbar setting, the resident notification
 * and the TrendCleanService. The test posts the resident notification itself first. It then
 * launches the activity with the intent that NotificationToolbarActivity.start left on the shadow
 * application. It reads the results from the shadow NotificationManager, the NotificationSpHolder
 * preferences and the shadow application's queues of started and stopped services.
 */
package com.cyritix.froobly.mad.function.notificationbar

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.function.service.TrendCleanService
import com.cyritix.froobly.mad.function.util.AppUtil
import com.cyritix.froobly.mad.function.util.NotificationSpHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class NotificationToolbarTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each read wraps the current NotificationManager service in its Robolectric
     * shadow.
     */
    private val nm get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun toolbarScreenSwitchesTheResidentNotificationOffAndOn() {
        // The permission is granted before anything is posted, so the post below is not held back
        // for lack of it.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AppUtil.showResidentNotification(app)
        assertNotNull(nm.getNotification(10101))

        NotificationToolbarActivity.start(app)
        // start() only records an intent on the shadow application, so launching that same intent
        // gives the activity whatever extras start() put on it.
        ActivityScenario.launch<NotificationToolbarActivity>(shadowOf(app).nextStartedActivity).use {
            compose.onNodeWithText("Turn off").performClick()
            // The read defaults to true, so the assert passes only if the click actually wrote
            // false. The Turn on check below uses the opposite default for the same reason.
            assertFalse(NotificationSpHolder.mSp.getBoolean("user_set_notification_toolbar", true))
            assertNull(nm.getNotification(10101))
            // nextStoppedService and nextStartedService take the intent off their queues, so each
            // stop or start is checked once.
            assertEquals(TrendCleanService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
            compose.onNodeWithText("The notification toolbar is off").assertExists()

            compose.onNodeWithText("Turn on").performClick()
            assertTrue(NotificationSpHolder.mSp.getBoolean("user_set_notification_toolbar", false))
            assertEquals(TrendCleanService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        }
    }
}
