package com.cyritix.froobly.mad.function.util

import android.content.Context

/** Tester hook behind the settings logo: posts the resident notification bar at once. */
fun testerUtilAutoAlert(context: Context) {
    AppUtil.showResidentNotification(context.applicationContext)
}
