package com.cyritix.froobly.mad.function.recall.manager

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.cyritix.froobly.mad.MApp

object NotificationAlertFactory : () -> NotificationAlert {

    override operator fun invoke(): NotificationAlert {
        val alert = NotificationAlert()
        registerReceivers()
        return alert
    }

    /** The application the recall receivers are registered on. */
    private var receiversApp: Context? = null

    /**
     * Registers the delete, close and home-key receivers on the running application, once per
     * application (a process has one; each test makes a new one).
     */
    fun registerReceivers() {
        val app = MApp.instance
        if (receiversApp === app) return
        receiversApp = app
        val primaryReceiver = RecallReceiver(1)
        val secondaryReceiver = RecallReceiver(0)

        val primaryFilter = IntentFilter(NotificationAlert.ACTION_PRIMARY)
        val secondaryFilter = IntentFilter(NotificationAlert.ACTION_SECONDARY)

        // Both receivers are registered on the application context and not exported, so only
        // broadcasts sent from inside this app reach them.
        ContextCompat.registerReceiver(app, primaryReceiver, primaryFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(app, secondaryReceiver, secondaryFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        // The home key and the MIUI gesture come from the system, so this one is exported.
        val homeKeyFilter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).apply {
            addAction("com.miui.fullscreen_state_change")
        }
        ContextCompat.registerReceiver(app, RecallReceiver(2), homeKeyFilter, ContextCompat.RECEIVER_EXPORTED)
    }

}
