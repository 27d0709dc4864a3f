/*
 * Shows a pending notification with the bundled icon resource instead of a downloaded one. It
 * cancels the handler message under the constructor's counter and looks up the request queued
 * under the given timeout counter. If one is queued, it shows the notification with the drawable
 * loaded from data.icon.
 */
package com.cyritix.froobly.mad.function.recall.manager

import android.content.Context
import androidx.core.content.ContextCompat
import com.cyritix.froobly.mad.function.recall.manager.entity.RecallData
import java.util.concurrent.ConcurrentHashMap

class PendingIconResourceTask(
    private val notifier: RecallNotifier,
    private val counter: Int,
    private val pendingIconDownloadTask: ConcurrentHashMap<Int, RecallLaunchRequest>,
    private val context: Context,
    private val data: RecallData
) : (RecallLaunchRequest, Int) -> Unit {

    // The request argument is not used; the pending entry is looked up by id instead.
    override operator fun invoke(request: RecallLaunchRequest, timeoutCounter: Int) {
        notifier.handler.removeMessages(counter)

        val pendingLaunchRequest = pendingIconDownloadTask[timeoutCounter]
        if (pendingLaunchRequest != null) {
            // ContextCompat.getDrawable can return null, and that null is passed on to
            // showNotification as is.
            val drawable = ContextCompat.getDrawable(context, data.icon)
            RecallNotifier.showNotification(
                drawable,
                data,
                pendingLaunchRequest.launchStyle,
                pendingLaunchRequest.actionConfig,
                counter
            )
            pendingIconDownloadTask.remove(timeoutCounter)
        }
    }

}
