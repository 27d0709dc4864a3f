package com.cyritix.froobly.mad.function.track

import analytics.Analytics
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import app.util.AppUtils
import appcontext.AppContextHolder
import com.cyritix.froobly.mad.function.track.internal.ActiveReportAlarmReceiver
import com.cyritix.froobly.mad.function.track.internal.ActiveReportJobService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's tracker singleton (CleanNotificationUtils.getTracker()). reportActive sends the
 * "user active" event at most once per calendar day; the day of the last report is kept in the
 * "tracker" preferences. Made at app start, it schedules the daily active report: a periodic job
 * (ActiveReportJobService) and a repeating "event_active" alarm (ActiveReportAlarmReceiver).
 */
class Tracker private constructor() {

    init {
        val context = AppContextHolder.getContext()
        val job = JobInfo.Builder(ActiveReportJobService.JOB_ID, ComponentName(context, ActiveReportJobService::class.java))
            .setPeriodic(AlarmManager.INTERVAL_DAY).build()
        context.getSystemService(JobScheduler::class.java)?.schedule(job)
        val intent = Intent(context, ActiveReportAlarmReceiver::class.java).setAction("event_active")
        val alarm = PendingIntent.getBroadcast(context, ActiveReportAlarmReceiver.REQUEST_CODE, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        context.getSystemService(AlarmManager::class.java)?.setInexactRepeating(AlarmManager.RTC,
            System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, alarm)
    }

    fun reportActive() {
        val prefs = AppUtils.getPrefsManager(AppContextHolder.getContext()).getPreferences("tracker")
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        if (today == prefs.getString("key_last_active_day", "")) return
        prefs.edit().putString("key_last_active_day", today).apply()
        Analytics.logEvent("event_user_active", "day", today)
    }

    companion object {
        @JvmField
        val lazyTracker: Lazy<Tracker> = lazy { Tracker() }
    }
}
