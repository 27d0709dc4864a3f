/*
 * Leaves the guide. It stores has_show_guide as false, tracks the get-started event and launches
 * MainActivity. It then finishes the guide activity so Back cannot return to it.
 */
package com.cyritix.froobly.mad.function.splash.guide

import analytics.Analytics
import com.cyritix.froobly.mad.function.clean.notification.CleanNotificationUtils
import com.cyritix.froobly.mad.function.main.MainActivity

internal class GetStartedClickAction(
    private val activity: NoobGuideActivity,
) : Function0<Unit> {
    override operator fun invoke() {
        CleanNotificationUtils.setBooleanPref("has_show_guide", false)
        Analytics.track("event_new_guide_get_started_click")
        MainActivity.launch(activity);
        activity.finish();
    }
}
