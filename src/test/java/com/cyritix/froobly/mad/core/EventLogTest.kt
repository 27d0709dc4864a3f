/*
 * Checks that a black list set through one tracker facade also drops events logged through the
 * others, and that each facade's params reach EventLog. The @After hook clears both the black list
 * and the log, so the next test starts empty.
 */
package com.cyritix.froobly.mad.core

import analytics.EventLog
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class EventLogTest {
    @After
    fun reset() {
        EventLog.setBlackList(null)
        EventLog.clear()
    }

    @Test
    fun blackListedEventsAreDroppedByEveryFacade() {
        EventLog.clear()
        val tracker = tracker.PairMapBuilder.getInstance(ApplicationProvider.getApplicationContext())
        // Logged before the black list exists, so it is kept; the lambda fills its param map.
        tracker.onEvent("event_policy_changed") { it["update_time"] = 7L; Unit }
        tracker.setBlackList(setOf("event_home_show"))
        analytics.Analytics.logEvent("event_home_show")
        tracking.Analytics.logEvent("event_quit_dialog_show", "whereabouts", "junk_clean")

        // Only the black-listed event_home_show is missing, and the remaining events keep their
        // logging order.
        assertEquals(listOf("event_policy_changed", "event_quit_dialog_show"), EventLog.names())
        assertEquals(mapOf("update_time" to 7L), EventLog.events()[0].params)
        assertEquals("junk_clean", EventLog.events()[1].params["whereabouts"])
    }
}
