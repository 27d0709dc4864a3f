package com.cyritix.froobly.mad.function.recall.manager

import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.cyritix.froobly.mad.MApp

object NotificationAlertFactory {

    operator fun invoke(): NotificationAlert {
        val alert = NotificationAlert()
        val primaryReceiver = RecallReceiver(1)
        val secondaryReceiver = RecallReceiver(0)

        val primaryFilter = IntentFilter(NotificationAlert.ACTION_PRIMARY)
        val secondaryFilter = IntentFilter(NotificationAlert.ACTION_SECONDARY)

        // Both receivers are registered on the application context and not exported, so only
        // broadcasts sent from inside this app reach them.
        ContextCompat.registerReceiver(MApp.getInstance(), primaryReceiver, primaryFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(MApp.getInstance(), secondaryReceiver, secondaryFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        return alert
    }

}
