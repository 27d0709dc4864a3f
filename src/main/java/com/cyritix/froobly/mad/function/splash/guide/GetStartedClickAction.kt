package com.cyritix.froobly.mad.function.splash.guide

import app.common.AppNodes
import analytics.Analytics
import com.cyritix.froobly.mad.function.clean.notification.putBoolean
import com.cyritix.froobly.mad.function.main.MainActivity

private class GetStartedClickAction(
    private val activity: NoobGuideActivity,
) : Function0<Unit> {
    /**
     * The flag is stored and the click is tracked before navigation. MainActivity is started
     * before finish() so the guide is not left on the back stack.
     */
    override operator fun invoke() {
        AppNodes.commonNode.putBoolean("has_show_guide", false)
        Analytics.track("event_new_guide_get_started_click")
        MainActivity.launch(activity);
        activity.finish();
    }
}
