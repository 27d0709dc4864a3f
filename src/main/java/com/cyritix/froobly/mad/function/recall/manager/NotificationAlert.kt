/*
 * Shows recall notifications and tracks them once they are posted. showAlert stores a
 * RecallLaunchRequest in the notifier's pendingNotifications under its launchCounter. If there is
 * no icon url it takes the fallback path at once; otherwise it sends a delayed timeout message
 * keyed by the same counter while Coil loads the url. The companion keeps the set of shown ids and
 * builds the delete and close broadcasts, which carry the notify id. On a click or a removal it
 * drops that id and stops the loops tied to it.
 */
package com.cyritix.froobly.mad.function.recall.manager

import analytics.Analytics
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import coil.request.ImageRequest
import com.cyritix.froobly.mad.function.recall.handler.RecallHeadsUpHandler
import com.cyritix.froobly.mad.function.recall.handler.RecallHeadsUpLoopHandler
import com.cyritix.froobly.mad.function.recall.manager.entity.RecallData
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shows recall notifications: loads the content's icon (at most timeoutMillis, else the action's
 * icon resource) and hands the alert to RecallNotifier. Owns the notification ids, the delete and
 * close broadcasts (RecallReceiver) and the click/removal handling of the re-post loops.
 */
class NotificationAlert {

    /**
     * Ids come from addAndGet(1), so the first id is 1 and concurrent callers never get the same
     * id.
     */
    @JvmField
    val notificationIdCounter = AtomicInteger(0)

    /**
     * Created on first use through RecallNotifierFactory. showAlert uses its pendingNotifications,
     * handler and imageLoader together.
     */
    private val notifier: RecallNotifier by lazy(RecallNotifierFactory)

    fun showAlert(
        context: Context,
        data: RecallData,
        launchStyle: LaunchStyle,
        actionConfig: RecallActionConfig,
        launchCounter: Int,
        modes: List<Int>
    ) {
        val pending = notifier.pendingNotifications
        // Both icon tasks get the same pending map and launchCounter that the request is stored
        // under.
        val request = RecallLaunchRequest(
            data, launchStyle, actionConfig, launchCounter, modes,
            PendingIconDrawableTask(notifier, pending, data, launchCounter),
            PendingIconResourceTask(notifier, launchCounter, pending, context, data)
        )
        // The request is stored before the timeout or the load starts, so either can find it by
        // counter. A later request with the same counter replaces this one.
        pending[launchCounter] = request
        val iconUrl = data.content.iconUrl
        // Without an icon url the action's icon resource is used at once.
        if (iconUrl.isNullOrEmpty()) {
            // No timeout message is sent on this path.
            request.cancelCallback.invoke(request, launchCounter)
            return
        }
        // The message's what value is the launchCounter itself, which ties the timeout to its
        // request.
        notifier.handler.sendEmptyMessageDelayed(launchCounter, RecallAlertManager.timeoutMillis)
        // Coil runs the load asynchronously and reports the result to RecallRequestListener for
        // this request.
        notifier.imageLoader.enqueue(
            ImageRequest.Builder(context).data(iconUrl).listener(RecallRequestListener(request)).build()
        )
    }

    /** The debug screens' alert: one notification for the given modes (default [3]). */
    fun launchRemindAlert(
        context: Context,
        data: RecallData,
        launchStyle: LaunchStyle,
        actionConfig: RecallActionConfig,
        launchCounter: Int,
        modes: List<Int>?
    ) {
        // A null modes list becomes a one-item list holding data.originalAlertType.
        showAlert(context, data, launchStyle, actionConfig, launchCounter, modes ?: listOf(data.originalAlertType))
    }

    fun trackEvent(name: String, context: Context, notifyId: Int, data: RecallData, launchCounter: Int) {
        // A LinkedHashMap keeps the keys in insertion order. fsi_env is added only when getFsiEnv
        // returns non-null, and putContentParams then adds the content's fields before logging.
        val params = LinkedHashMap<String, Any>()
        params["style"] = data.launchStyle
        params["ui_template"] = data.uiTemplate
        params["launch_counter"] = launchCounter
        params["notify_id"] = notifyId
        params["scene"] = data.scene
        params["glb_trigger"] = data.trigger
        NotificationHelper.getFsiEnv(context)?.let { params["fsi_env"] = it }
        NotificationHelper.putContentParams(params, data.content)
        Analytics.logEvent(name, params, null)
    }

    /** A recall notification was clicked: its re-post loop stops. */
    fun handleIntent(intent: Intent) {
        // -1 marks a missing extra, so an intent without key_notify_id changes nothing.
        val notifyId = intent.getIntExtra("key_notify_id", -1)
        if (notifyId != -1) {
            shownIds.remove(notifyId)
            // Unlike onNotificationRemoved, a click does not call RecallHeadsUpHandler's
            // removeLoopByNotifyId here.
            RecallHeadsUpLoopHandler.get().cancelNotification(notifyId)
        }
    }

    companion object {
        const val TAG = "NotificationAlert"

        /** Delete intent of a recall notification (RecallReceiver kind 1). */
        const val ACTION_PRIMARY = "com.cyritix.froobly.mad.action.RECALL_NOTIFICATION_REMOVED"

        /** Close button of a recall notification (RecallReceiver kind 0). */
        const val ACTION_SECONDARY = "com.cyritix.froobly.mad.action.RECALL_NOTIFICATION_CLOSE"

        /**
         * Kotlin lazy is synchronized by default, so every caller shares one instance.
         */
        private val sInstance by lazy(NotificationAlertFactory)

        /** Ids of the recall notifications posted and not yet removed. */
        private val shownIds: MutableSet<Int> = Collections.synchronizedSet(LinkedHashSet())

        /**
         * NotificationAlertFactory.registerReceivers is called on every getInstance call, not only
         * on the first.
         */
        @JvmStatic
        fun getInstance(): NotificationAlert = sInstance.also { NotificationAlertFactory.registerReceivers() }

        @JvmStatic
        fun prepareBuilder(builder: NotificationCompat.Builder, notifyId: Int, context: Context) {
            // notifyId and context are not used. The builder only gets the current time, public
            // visibility and the recommendation category.
            builder.setWhen(System.currentTimeMillis())
            builder.setShowWhen(true)
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            builder.setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
        }

        @JvmStatic
        fun registerNotification(notifyId: Int, context: Context) {
            // This only adds the id; handleIntent and onNotificationRemoved remove it.
            shownIds.add(notifyId)
        }

        @JvmStatic
        fun createDeleteIntent(context: Context, data: RecallData, launchCounter: Int, notifyId: Int): PendingIntent {
            // setPackage keeps the broadcast inside this app. The request code is notifyId, so
            // each notification gets its own PendingIntent, and FLAG_UPDATE_CURRENT replaces the
            // extras when an id is reused.
            val intent = Intent(ACTION_PRIMARY).setPackage(context.packageName)
                .putExtra("key_data", data)
                .putExtra("del_launch_counter", launchCounter)
                .putExtra("key_notify_id", notifyId)
            return PendingIntent.getBroadcast(context, notifyId, intent, pendingFlags())
        }

        /** The close button of the larger templates (RecallReceiver kind 0). */
        @JvmStatic
        fun buildClickPendingIntent(data: RecallData, requestCode: Int, notifyId: Int): PendingIntent {
            // The application instance is used, so callers need no context.
            val context = com.cyritix.froobly.mad.MApp.instance
            val intent = Intent(ACTION_SECONDARY).setPackage(context.packageName)
                .putExtra("key_data", data)
                .putExtra("key_recall_cancel_type", "notification_close")
                .putExtra("del_launch_counter", requestCode)
                .putExtra("key_notify_id", notifyId)
            // This uses the same request code as the delete intent but a different action, so the
            // two PendingIntents for one notification stay distinct.
            return PendingIntent.getBroadcast(context, notifyId, intent, pendingFlags())
        }

        /** The notification is gone (removed by the user or closed): its loops stop. */
        @JvmStatic
        fun onNotificationRemoved(intent: Intent) {
            val notifyId = intent.getIntExtra("key_notify_id", -1)
            if (notifyId == -1) return
            shownIds.remove(notifyId)
            RecallHeadsUpLoopHandler.get().cancelNotification(notifyId)
            // The whole intent is passed on, so the heads-up loops tied to this id are removed as
            // well.
            RecallHeadsUpHandler.sInstance.value.removeLoopByNotifyId(intent)
        }

        /**
         * From API 31 a mutability flag is required. These intents are immutable because their
         * extras are fixed when they are built.
         */
        private fun pendingFlags(): Int =
            if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_UPDATE_CURRENT
    }
}
