/*
 * Zero-argument callback that leaves the guide: it stores a preference flag, opens MainActivity
 * from the guide activity, then finishes the guide so it drops off the back stack.
 */
package com.cyritix.froobly.mad.function.splash.guide

import android.content.Intent
import com.cyritix.froobly.mad.function.clean.notification.CleanNotificationUtils
import com.cyritix.froobly.mad.function.main.MainActivity
import kotlin.jvm.internal.Lambda

internal class NoobGuideNextPageAction (
    val activity: NoobGuideActivity,
) : Lambda<Unit>(0)
    , Function0<Unit> {
    override fun invoke() {
        // Writes false under the "has_show_guide" key before navigating away.
        CleanNotificationUtils.setBooleanPref("has_show_guide", false)
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
