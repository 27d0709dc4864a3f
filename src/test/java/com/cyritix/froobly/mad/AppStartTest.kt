/*
 * Robolectric tests of app start and config updates. They check that the startup task ran once ads
 * were ready, and that onConfigUpdated records a policy event carrying the update time. They also
 * check that it applies the event and Firebase blacklists, and that it stops or keeps
 * TrendCleanService depending on the default and user toolbar preferences.
 */
package com.cyritix.froobly.mad

import android.content.Intent
import analytics.EventLog
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.util.AppUtils
import com.cyritix.froobly.mad.function.clean.notification.BlackListHolder
import com.cyritix.froobly.mad.function.service.TrendCleanService
import com.cyritix.froobly.mad.function.util.NotificationSpHolder
import config.ConfigManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class AppStartTest {
    /**
     * The app under test. Robolectric creates it and runs its onCreate before each test.
     */
    private val app = ApplicationProvider.getApplicationContext<MApp>()

    /**
     * Keeps only the policy-change events in recorded order, so last() is the most recent one.
     */
    private fun policyEvents() = EventLog.events().filter { it.name == "event_policy_changed" }

    @Test
    fun startupTaskWaitsForAdsThenRunsWithTheConfigUpdateTime() {
        // The config is ready before the ads layer in onCreate: the task waited, then ran once.
        assertTrue(app.adsReady)
        // No init task is left queued once the ads layer is ready.
        assertNull(app.pendingInitTask)
        assertEquals(ConfigManager.getInstance().getUpdateTime(), policyEvents().last().params["update_time"])
    }

    @Test
    fun configUpdateAppliesBlackListsAndStopsTheServiceWhenDefaultIsOff() {
        // commit writes synchronously, so the values are in place before onConfigUpdated reads
        // them.
        AppUtils.getPrefsManager(app).defaultPrefs().edit()
            .putStringSet("key_event_black_list", setOf("event_muted"))
            .putStringSet("firebase_event_black_list", setOf("fb_muted"))
            .putBoolean("key_fgs_default_status", false)
            .commit()
        ConfigManager.getInstance().onConfigUpdated(1234L)

        // The update time passed in shows up on the newest policy event.
        assertEquals(1234L, policyEvents().last().params["update_time"])
        EventLog.record("event_muted", null)
        // A blacklisted event name is dropped instead of recorded.
        assertFalse(EventLog.names().contains("event_muted"))
        assertEquals(setOf("fb_muted"), BlackListHolder.getInstance().blackList)
        // Takes the earliest stopped-service intent. The assertion below compares only its
        // component, so extras or flags don't matter.
        val stopped = shadowOf(app).nextStoppedService
        assertEquals(Intent(app, TrendCleanService::class.java).component, stopped.component)
    }

    @Test
    fun userToolbarChoiceKeepsTheService() {
        // The user has chosen the toolbar, so the service must stay up even though the default
        // below is off.
        NotificationSpHolder.mSp.edit().putBoolean("user_set_notification_toolbar", true).commit()
        AppUtils.getPrefsManager(app).defaultPrefs().edit().putBoolean("key_fgs_default_status", false).commit()
        // Clears the services started at app start, so the started-service check below sees only
        // what this update did.
        shadowOf(app).clearStartedServices()
        ConfigManager.getInstance().onConfigUpdated(99L)

        // No stop request despite the default being off.
        assertNull(shadowOf(app).nextStoppedService)
        // refresh() brings the resident service in line with the user's choice.
        assertEquals(TrendCleanService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }
}
