package com.cyritix.froobly.mad.function.recall.handler

import androidx.core.app.NotificationManagerCompat
import com.cyritix.froobly.mad.function.recall.manager.NotificationAlert

/**
 * One tick of a launch-type-3 loop: posts the loop's next notification under a new id (content and
 * template rotated by updateBuilder), cancels the one it replaces (message 2), and drops the loop
 * once it has posted notificationCountEveryTrigger notifications.
 */
suspend fun doNotifyNotification(info: HeadsUpLoopInfo, handler: RecallHeadsUpHandler) {
    val notifyId = NotificationAlert.getInstance().notificationIdCounter.addAndGet(1)
    info.updateBuilder(handler.context, notifyId)
    val previous = info.notifyIds.lastOrNull()
    NotificationManagerCompat.from(handler.context).notify(notifyId, info.builder.build())
    NotificationAlert.registerNotification(notifyId, handler.context)
    NotificationAlert.getInstance().trackEvent("event_recall_notification_dialog_show", handler.context, notifyId, info.data, info.launchCounter)
    info.notifyIds.add(notifyId)
    if (previous != null) {
        handler.sendMessage(handler.obtainMessage(2, previous))
    }
    info.loopState++
    if (info.loopState > info.notificationCountEveryTrigger) {
        handler.pendingLoops.remove(info)
    }
}
