package com.cyritix.froobly.mad.function.util

import app.util.AppPreferences
import app.util.AppUtils
import com.cyritix.froobly.mad.MApp

/**
 * The notification prefs ("notification"): the user's resident-toolbar choice and the like.
 */
object NotificationSpHolder {
    @JvmField
    val mSpDelegate: Lazy<AppPreferences> = lazy { AppUtils.getPrefsManager(MApp.getContext()).getPreferences("notification") }

    @JvmStatic
    val mSp: AppPreferences
        get() = mSpDelegate.value
}

val mSp: AppPreferences
    get() = NotificationSpHolder.mSp
