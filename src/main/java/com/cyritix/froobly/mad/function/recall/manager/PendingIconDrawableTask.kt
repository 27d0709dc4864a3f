/*
 * Finishes a notification that was waiting for its icon: given a drawable and a launch counter, it
 * cancels the handler message queued under that counter and looks up the pending request. If one
 * is queued, it shows the notification with the drawable, the stored data, the request's style and
 * action config, and the counter given at construction.
 */
package com.cyritix.froobly.mad.function.recall.manager

import android.graphics.drawable.Drawable
import com.cyritix.froobly.mad.function.recall.manager.entity.RecallData
import java.util.concurrent.ConcurrentHashMap

class PendingIconDrawableTask(
    private val notifier: RecallNotifier,
    private val pendingIconDownloadTask: ConcurrentHashMap<Int, RecallLaunchRequest>,
    private val data: RecallData,
    private val counter: Int
) : (RecallLaunchRequest, Drawable, Int) -> Unit {

    // The request argument is not used; the pending entry is looked up by id instead.
    override operator fun invoke(request: RecallLaunchRequest, drawable: Drawable, launchCounter: Int) {
        notifier.handler.removeMessages(launchCounter)

        val pendingLaunchRequest = pendingIconDownloadTask[launchCounter]
        if (pendingLaunchRequest != null) {
            RecallNotifier.showNotification(
                drawable,
                data,
                pendingLaunchRequest.launchStyle,
                pendingLaunchRequest.actionConfig,
                counter
            )
            // Removed after showing, so a later call for this counter finds nothing and shows
            // nothing.
            pendingIconDownloadTask.remove(launchCounter)
        }
    }

}
