package servicekit

import appcontext.AppContextHolder
import com.cyritix.froobly.mad.function.util.AppUtil

/** Refreshes the running resident service: its notification bar is posted again. */
class ServiceRefresher private constructor() {

    fun refresh() {
        AppUtil.showResidentNotification(AppContextHolder.getApp())
    }

    companion object {
        @JvmStatic
        val instance = ServiceRefresher()
    }
}
