/*
 * Skip action for the guide: if the activity is still alive, it shows an interstitial, and its
 * callback clears the has_show_guide flag, logs the skip, opens the main screen and finishes the
 * guide.
 */
package com.cyritix.froobly.mad.function.splash.guide

import analytics.Analytics
import com.cyritix.froobly.mad.function.clean.notification.CleanNotificationUtils
import com.cyritix.froobly.mad.function.main.MainActivity
import util.isActivityAlive
import com.cyritix.froobly.mad.function.splash.guide.NoobGuideActivity.Companion.showIntersAds

class ShowHeaderAdAction(private val activity:NoobGuideActivity):Function0<Unit>{
    override fun invoke(){
        if (!activity.isActivityAlive()) return
        activity.showIntersAds {
            CleanNotificationUtils.setBooleanPref("has_show_guide", false)
            Analytics.logEvent("event_new_guide_skip_click")
            MainActivity.start(activity)
            activity.finish()
        }
    }
}
