package com.cyritix.froobly.mad.function.track

import analytics.Analytics
import app.util.AppUtils
import appcontext.AppContextHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's tracker singleton (CleanNotificationUtils.getTracker()). reportActive sends the
 * "user active" event at most once per calendar day; the day of the last report is kept in the
 * "tracker" preferences.
 */
class Tracker private constructor() {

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
