/*
 * Tests two repeat modes of recall notifications, set through page_recall preferences, with one
 * junk-clean content served by a local AppServer. Each test raises Junk_Clean_Alert and waits for
 * the first post. It then advances the main looper's clock with tick and compares the active
 * notifications, by object identity in the first test and by id in the second.
 */
package com.cyritix.froobly.mad.function.recall

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.util.AppUtils
import com.cyritix.froobly.mad.function.recall.RecallFixture.app
import com.cyritix.froobly.mad.function.recall.RecallFixture.awaitNotification
import com.cyritix.froobly.mad.function.recall.RecallFixture.notifications
import com.cyritix.froobly.mad.function.recall.manager.RecallAlertManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import server.AppServer
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class RecallLoopTest {
    private lateinit var server: AppServer
    /**
     * A getter, so each use fetches the page_recall preferences again.
     */
    private val recallPrefs get() = AppUtils.getPrefsManager(app).getPreferences("page_recall")

    @Before
    fun setUp() {
        server = RecallFixture.serve(RecallFixture.junk())
    }

    @After
    fun tearDown() = RecallFixture.stop(server)

    private fun tick(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun launchType1RepostsEveryFourSecondsUntilItsMaxCount() {
        // With a max count of 2, the test expects two reposts after the first post, three posts in
        // all.
        recallPrefs.edit().putBoolean("rc_enable_loop_h_u", true).putInt("rc_loop_h_u_max_count", 2).commit()
        RecallAlertManager.instance.value.alert("Junk_Clean_Alert", 1, null, app)
        val (id, first) = awaitNotification()!!

        tick(4)
        val second = notifications.getNotification(id)
        // A repost under the same id replaces the Notification object, so a different object shows
        // that a new post happened.
        assertNotSame(first, second)
        tick(4)
        val third = notifications.getNotification(id)
        assertNotSame(second, third)
        // Trimmed after its third post: nothing more comes.
        tick(8)
        // Still the same object after eight more seconds, so no fourth post came.
        assertSame(third, notifications.getNotification(id))
    }

    @Test
    fun launchType3PostsTheNextNotificationAfterTheIntervalAndDropsThePrevious() {
        // Launch type 3, with two notifications allowed per trigger.
        recallPrefs.edit().putInt("key_rc_notification_lp_type", 3).putBoolean("rc_f_notify_wh_on_f", true)
            .putInt("rc_ntf_count_every_trigger", 2).commit()
        RecallAlertManager.instance.value.alert("Junk_Clean_Alert", 1, null, app)
        val (firstId, _) = awaitNotification()!!

        tick(5)
        val ids = notifications.activeNotifications.map { it.id }
        // Exactly one active notification after five seconds: the next one came under a new id and
        // the first was removed.
        assertEquals(1, ids.size)
        val secondId = ids.single()
        org.junit.Assert.assertNotEquals(firstId, secondId)
        // Two per trigger: the loop is over.
        tick(10)
        // Ten more seconds bring no third notification, and the second stays active.
        assertEquals(listOf(secondId), notifications.activeNotifications.map { it.id })
    }
}
