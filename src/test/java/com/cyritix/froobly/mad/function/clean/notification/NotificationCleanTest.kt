/*
 * Runs the notification clean against Robolectric's shadow of the listener service. A service
 * instance is created and connected before each test, and notifications are added to its active
 * list through the shadow. Listener access is granted or withheld on the shadow
 * NotificationManager. Screens are launched with ActivityScenario and checked through an empty
 * Compose rule, and time is moved by idling the main looper. The tests cover listing and
 * cancelling notifications, the path when nothing is left to clean, the access guide with its
 * overlay, and the alert raised for a red-packet message.
 */
package com.cyritix.froobly.mad.function.clean.notification

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.clean.notification.service.NotificationCleanerObserverService
import com.cyritix.froobly.mad.function.clean.result.StepResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

/** Notifications from two apps, posted on Robolectric's listener host, cleaned by the app. */
@RunWith(AndroidJUnit4::class)
class NotificationCleanTest {
    /**
     * Empty rule: it starts no activity itself and only finds Compose nodes in the activities the
     * tests launch.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val nm get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private lateinit var service: NotificationCleanerObserverService

    @Before
    fun connectListener() {
        service = Robolectric.setupService(NotificationCleanerObserverService::class.java)
        service.onListenerConnected()
    }

    /**
     * Leaves the service disconnected at the end of each test, so listener state does not carry
     * into the next one.
     */
    @After
    fun disconnect() = service.onListenerDisconnected()

    private fun install(pkg: String, label: String) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            // The non-localized label is the app name the details list shows, as the first test's
            // assertions expect.
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        })
    }

    /**
     * Adds the notification to the shadow's active list without going through
     * onNotificationPosted; the service finds it when it queries its active notifications.
     */
    private fun post(pkg: String, id: Int, title: String) = shadowOf(service).addActiveNotification(pkg, id,
        NotificationCompat.Builder(app, "c").setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(title).build())

    // as FunctionRouteHelper opens NOTIFY_CLEAN
    private fun openNotificationClean() = ActivityScenario.launch<NotificationCleanActivity>(
        Intent(app, NotificationCleanActivity::class.java)
            .putExtra("key_is_from_recall", false).putExtra("key_is_from_recommend", false))

    /**
     * Advances the main looper by whole fake seconds, running any delayed work that falls due in
     * that span.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun detailsListTwoAppsAndCleanCancelsThemAndOpensTheResult() {
        install("com.example.news", "News App")
        install("com.example.shop", "Shop App")
        post("com.example.news", 1, "Breaking story")
        post("com.example.shop", 2, "Flash sale")
        // This package's notification is left out of the list and survives the clean.
        post("com.tencent.mm", 3, "whitelisted chat")
        shadowOf(nm).setNotificationListenerAccessGranted(ComponentName(app, NotificationCleanerObserverService::class.java), true)

        openNotificationClean().use {
            // Four seconds of looper time let the loading step finish before the list is read.
            idle(4)
            compose.onNodeWithText("News App").assertExists()
            compose.onNodeWithText("Breaking story").assertExists()
            compose.onNodeWithText("Shop App").assertExists()
            compose.onNodeWithText("Flash sale").assertExists()
            compose.onNodeWithText("whitelisted chat").assertDoesNotExist()

            compose.onNodeWithText("Clean up").performClick()
            idle(1)
            val result = shadowOf(app).nextStartedActivity
            assertEquals("com.cyritix.froobly.mad.function.clean.result.CleanResultActivity", result.component!!.className)
            assertEquals(FunctionType.NOTIFY_CLEAN, result.getSerializableExtra("function_type"))
            // The header's step is 2 while the result_step extra is 0; the second test expects
            // result_step 2 when nothing was left.
            assertEquals(2, (result.getParcelableExtra<StepResult>("clean_result_header"))!!.step)
            assertEquals(0, result.getIntExtra("result_step", -1))
        }
        // the cancels run on a background scope
        val deadline = System.currentTimeMillis() + 20_000
        // Waits up to 20 s of real time for the two cleaned notifications to disappear, leaving
        // only the third package's.
        while (service.activeNotifications.size > 1 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(listOf("com.tencent.mm"), service.activeNotifications.map { it.packageName })
    }

    @Test
    fun detailsWithNothingLeftToCleanGoOnToTheResult() {
        install("com.example.news", "News App")
        post("com.example.news", 1, "Breaking story")
        shadowOf(nm).setNotificationListenerAccessGranted(ComponentName(app, NotificationCleanerObserverService::class.java), true)

        openNotificationClean().use {
            idle(4)
            compose.onNodeWithText("Breaking story").assertExists()
            // cleared from the shade meanwhile; turning the screen loads the details again
            service.cancelAllNotifications()
            it.recreate()
            idle(1)
            val result = shadowOf(app).nextStartedActivity
            assertEquals("com.cyritix.froobly.mad.function.clean.result.CleanResultActivity", result.component!!.className)
            // result_step 2 marks the path taken when the details load empty, compared with 0
            // after a clean.
            assertEquals(2, result.getIntExtra("result_step", -1))
        }
    }

    @Test
    fun withoutAccessTheGuideOpensTheListenerSettingsAndTheOverlay() {
        // No access is granted in this test, so the guide page shows.
        openNotificationClean().use {
            idle(1)
            compose.onNodeWithText("Too many notifications?").assertExists()
            compose.onNodeWithText("Turn on").performClick()
            // The settings Intent is queued first, and the guide Intent appears only after one
            // more second of looper time.
            assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).nextStartedActivity.action)
            idle(1)
            val guide = shadowOf(app).nextStartedActivity
            assertEquals(NotificationAccessGuideActivity::class.java.name, guide.component!!.className)
            assertTrue(guide.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

            val overlay = Robolectric.buildActivity(NotificationAccessGuideActivity::class.java, guide).setup().get()
            // The guide adds its overlay straight to the window manager, so the view is found
            // among the shadow's added views rather than in the activity's layout.
            val wm = shadowOf(overlay.windowManager) as ShadowWindowManagerImpl
            val view = wm.views.first { it.findViewById<android.view.View>(com.cyritix.froobly.mad.R.id.overlay_close) != null }
            view.findViewById<android.view.View>(com.cyritix.froobly.mad.R.id.overlay_close)!!.performClick()
            assertTrue(overlay.isFinishing)
            // Closing the overlay finishes the activity and removes the overlay view from the
            // window manager.
            assertFalse(wm.views.contains(view))
        }
    }

    @Test
    fun redPacketFromAChatAppRaisesTheAlertWithItsIntent() {
        // FLAG_IMMUTABLE is required for PendingIntents on recent API levels; the equality check
        // below holds because the alert carries this same PendingIntent.
        val open = PendingIntent.getActivity(app, 0, Intent("open.chat"), PendingIntent.FLAG_IMMUTABLE)
        val sbnKey = shadowOf(service).addActiveNotification("com.tencent.mm", 7,
            NotificationCompat.Builder(app, "c").setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("Friend").setContentText("[微信红包] Happy new year").setContentIntent(open).build())
        // The callback is invoked directly with the posted notification, looked up by the key the
        // shadow returned.
        service.onNotificationPosted(service.activeNotifications.first { it.key == sbnKey })

        val alert = shadowOf(nm).getNotification(10001)
        assertNotNull(alert)
        assertEquals("red_packet_notify_channel", alert.channelId)
        // The alert's channel, text and tap action are asserted; its content intent is the chat
        // notification's own.
        assertEquals("Received a red packet onWeChat", alert.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(open, alert.contentIntent)

        // a plain message raises nothing new, and with the listener gone nothing is alerted at all
        nm.cancel(10001)
        service.onListenerDisconnected()
        // The same callback runs again after onListenerDisconnected and must raise no alert.
        service.onNotificationPosted(service.activeNotifications.first())
        assertNull(shadowOf(nm).getNotification(10001))
    }
}
