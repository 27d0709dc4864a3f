package com.cyritix.froobly.mad.function.splash

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle

/**
 * Shows the splash again when the app comes back to the foreground: once every activity was
 * stopped (not for a configuration change), the next activity to start opens SplashActivity with
 * intent_key_hot_splash, which only runs its splash and closes itself.
 */
class HotSplashCallbacks : Application.ActivityLifecycleCallbacks {
    private var startedCount = 0
    private var inBackground = false

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount == 1 && inBackground) {
            inBackground = false
            // A splash coming back (a cold start from the launcher) runs its own flow.
            if (activity !is SplashActivity) {
                activity.startActivity(
                    Intent(activity, SplashActivity::class.java).putExtra("intent_key_hot_splash", true)
                )
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount <= 0 && !activity.isChangingConfigurations) {
            startedCount = 0
            inBackground = true
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
