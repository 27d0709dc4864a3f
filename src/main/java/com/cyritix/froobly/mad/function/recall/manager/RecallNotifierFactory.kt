package com.cyritix.froobly.mad.function.recall.manager

import com.cyritix.froobly.mad.MApp

object RecallNotifierFactory {

    operator fun invoke(): NotificationAlertHelper {
        val context = MApp.getInstance()
        // Gives the helper the application context, not a shorter-lived one.
        return NotificationAlertHelper(context.applicationContext)
    }

}
