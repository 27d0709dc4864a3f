/*
 * Exercises RecallAlertManager end to end against a local AppServer that RecallFixture fills with
 * recall contents. An alert for a scene posts a notification built from that scene's template and
 * texts, and the tests follow its click, swipe and close paths. setUp serves two scenes, junk
 * clean and app usage, the second with a negative button text, and clears EventLog so single() can
 * count each event. tearDown stops the server and cancels every notification. awaitNotification
 * idles the main looper until a post appears.
 */
package com.cyritix.froobly.mad.function.recall

import analytics.EventLog
import android.content.Intent
import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.recall.RecallFixture.app
import com.cyritix.froobly.mad.function.recall.RecallFixture.awaitNotification
import com.cyritix.froobly.mad.function.recall.RecallFixture.contents
import com.cyritix.froobly.mad.function.recall.RecallFixture.info
import com.cyritix.froobly.mad.function.recall.RecallFixture.notifications
import com.cyritix.froobly.mad.function.recall.RecallFixture.text
import com.cyritix.froobly.mad.function.recall.manager.RecallAlertManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.cyritix.froobly.mad.function.service.TrendCleanService
import com.cyritix.froobly.mad.function.clean.CleanActivity
import com.cyritix.froobly.mad.function.simplify.CommSimplifyFunActivity
import java.time.Duration
import server.AppServer

@RunWith(AndroidJUnit4::class)
class RecallAlertTest {
    private lateinit var server: AppServer

    @Before
    fun setUp() {
        // Content c2 sets a negative text so its large template has something in tv_info; junk()
        // leaves that text empty.
        server = RecallFixture.serve(RecallFixture.junk(),
            info("c2", "App_Usage_Alert", "cleaner/app_usage", "notification_weather_160_style1", "Apps run long", negative = "Later"))
        EventLog.clear()
    }

    @After
    fun tearDown() = RecallFixture.stop(server)

    @Test
    fun alertPostsTheScenesTemplateAndItsClickCarriesTheRecallExtras() {
        RecallAlertManager.instance.value.alert("Junk_Clean_Alert", 1, null, app)
        // The !! is needed because awaitNotification returns null when nothing shows within its
        // retries.
        val (id, notification) = awaitNotification()!!
        assertEquals("heartfit", notification.channelId)
        // The expanded view is the scene's template with the server's texts.
        assertEquals(R.layout.notification_recall_90_style13, notification.bigContentView.layoutId)
        assertEquals("Junk piles up", text(notification.bigContentView, R.id.tv_title))
        assertEquals("Fix", text(notification.bigContentView, R.id.tv_positive))

        // savedIntent is the Intent stored in the PendingIntent, so its extras can be checked
        // without sending it.
        val click = shadowOf(notification.contentIntent).savedIntent
        assertEquals("com.cyritix.froobly.mad.function.simplify.CommSimplifyFunActivity", click.component!!.className)
        // Resolving the intent checks that the target activity is declared, so a real tap could
        // open it.
        assertNotNull(app.packageManager.resolveActivity(click, 0))
        assertEquals(8, click.getIntExtra("key_flag", -1))
        // The click carries the posted notification's own id. The loading page below is then
        // expected to cancel that same id.
        assertEquals(id, click.getIntExtra("key_notify_id", -1))
        assertTrue(click.getBooleanExtra("key_is_from_recall", false))
        assertEquals(FunctionType.GARBAGE_CLEAN, click.getSerializableExtra("key_function_type"))
        assertEquals("Junk_Clean_Alert", click.getBundleExtra("n_ck_used")!!.getString("scene"))

        // The click: the loading page takes the notification down, then (no ad fills) opens junk clean.
        val loading = Robolectric.buildActivity(CommSimplifyFunActivity::class.java, click).setup()
        // The loading page gets window focus and three seconds of main-looper time so its steps
        // run before the checks.
        loading.windowFocusChanged(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(notifications.getNotification(id))
        // single() also fails if the click event was logged more than once.
        assertEquals("Junk_Clean_Alert", EventLog.events().single { it.name == "event_recall_notification_dialog_click" }.params["scene"])
        val opened = shadowOf(loading.get()).nextStartedActivity
        assertEquals(CleanActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getBooleanExtra("key_is_from_recall", false))

        // Swiping it away runs the delete receiver.
        notification.deleteIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val cancel = EventLog.events().single { it.name == "event_recall_notification_dialog_cancel" }
        assertEquals("notification_remove", cancel.params["cancel_type"])
    }

    @Test
    fun secondSceneUsesItsLargeTemplateWhoseCloseButtonRemovesIt() {
        RecallAlertManager.instance.value.alert("App_Usage_Alert", 1, null, app)
        val (id, notification) = awaitNotification()!!
        val big = notification.bigContentView
        // App_Usage_Alert serves notification_weather_160_style1, which is expected to post as the
        // notification_recall_160_style1 layout.
        assertEquals(R.layout.notification_recall_160_style1, big.layoutId)
        assertEquals("Apps run long", text(big, R.id.tv_title))
        // In this template the negative text "Later" lands in tv_info.
        assertEquals("Later", text(big, R.id.tv_info))

        // Inflating the RemoteViews and clicking tv_info fires the PendingIntent set on that view,
        // just as a tap on the close button would.
        big.apply(app, android.widget.FrameLayout(app)).findViewById<android.view.View>(R.id.tv_info)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(notifications.getNotification(id))
        assertEquals("notification_close",
            EventLog.events().single { it.name == "event_recall_notification_dialog_cancel" }.params["cancel_type"])
    }

    @Test
    fun residentServiceRaisesTheScreenOnScene() {
        // Replaces the served contents for this test only with a single screen-on scene.
        server.setRecallContent(contents(
            info("c3", "Bright_On_Bright_Alert", "cleaner/notification_clean", "notification_weather_40_style1", "Screen on"),
        ))
        val service = Robolectric.buildService(TrendCleanService::class.java).create()
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        // The created service posts its resident notification under 10101, so that id is excluded
        // to find the alert.
        val (_, notification) = awaitNotification(exclude = setOf(10101))!!
        assertEquals("Screen on", text(notification.bigContentView, R.id.tv_title))
        assertEquals(FunctionType.NOTIFY_CLEAN,
            shadowOf(notification.contentIntent).savedIntent.getSerializableExtra("key_function_type"))
        service.destroy()
    }

    @Test
    fun unknownSceneOrSceneWithoutContentPostsNothing() {
        // Nope_Alert is not a served scene, and Cellular_Data_Alert has no content in setUp's
        // response. Neither may post anything within awaitNotification's wait.
        RecallAlertManager.instance.value.alert("Nope_Alert", 1, null, app)
        RecallAlertManager.instance.value.alert("Cellular_Data_Alert", 1, null, app)
        assertNull(awaitNotification())
    }
}
