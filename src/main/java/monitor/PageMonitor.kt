package monitor

import app.util.AppUtils
import com.cyritix.froobly.mad.MApp

/** Remembers when the app last showed one of its pages (default prefs, key_last_page_show_time). */
object PageMonitor {
    @JvmStatic
    fun record() {
        AppUtils.getPrefsManager(MApp.instance).getPreferences("page_default").edit()
            .putLong("key_last_page_show_time", System.currentTimeMillis()).apply()
    }
}
