/*
 * Checks the daily active report that the app's start schedules. It expects exactly one pending
 * job of daily period and a scheduled alarm. Firing the alarm's broadcast logs event_user_active
 * once. Running the job on the same day then adds nothing, so both paths share the once-a-day
 * guard.
 */
package com.cyritix.froobly.mad.function.track

import analytics.EventLog
import android.app.AlarmManager
import android.app.Application
import android.app.job.JobScheduler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.function.track.internal.ActiveReportJobService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The app start schedules the daily active report; the alarm and the job report at most once a day. */
@RunWith(AndroidJUnit4::class)
class ActiveReportTest {
    @Test
    fun scheduledAlarmAndJobReportTheUserActiveOncePerDay() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // single() fails unless app start left exactly one pending job.
        val job = app.getSystemService(JobScheduler::class.java)!!.allPendingJobs.single()
        assertEquals(ActiveReportJobService::class.java.name, job.service.className)
        assertEquals(AlarmManager.INTERVAL_DAY, job.intervalMillis)
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        // Events logged during app start are cleared, so only the report is counted.
        EventLog.clear()

        // The broadcast is sent with the intent saved in the alarm's PendingIntent, as if the
        // alarm went off.
        app.sendBroadcast(shadowOf(alarm.operation).savedIntent)
        // The idle lets the receiver's work on the main looper run before the log is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("event_user_active"), EventLog.names())
        // The job the same day adds nothing.
        Robolectric.buildService(ActiveReportJobService::class.java).create().get().onStartJob(null)
        assertEquals(listOf("event_user_active"), EventLog.names())
    }
}
