/*
 * Click handler for the guide's start button. If the activity is still alive it calls
 * showIntersAds and passes GetStartedClickAction as the follow-up; otherwise it does nothing.
 */
package com.cyritix.froobly.mad.function.splash.guide

import app.util.AppUtils
import com.cyritix.froobly.mad.function.splash.guide.NoobGuideActivity.Companion.showIntersAds

internal class GetStartedAction(
    private val activity: NoobGuideActivity,
) : Function0<Unit> {
    override operator fun invoke() {
        if (!AppUtils.isActivityAlive(activity)) {
            return
        }
        activity.showIntersAds(
            GetStartedClickAction(activity)
        );
    }

}
