/*
 * Runs a queue of heads-up loops on the main thread through a lazily created singleton. Message 1
 * is a repeating tick: it hands the head of pendingLoops to doNotifyNotification in a coroutine.
 * It then reschedules itself after the configured interval, but only while the next loop's channel
 * can show heads-ups. Ticks are postponed while the app is in the foreground unless a preference
 * allows them. Message 2 cancels the notification whose id is in obj. Screen-off and user-present
 * broadcasts go to a ScreenStateReceiver given this handler.
 */
package com.cyritix.froobly.mad.function.recall.handler

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.util.AppUtils
import com.cyritix.froobly.mad.MApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.LinkedList

class RecallHeadsUpHandler(app: MApp): Handler(Looper.getMainLooper()) {

    @JvmField
    val context: Context = app

    @JvmField
    val pendingLoops: LinkedList<HeadsUpLoopInfo> = LinkedList()

    companion object {
        // The first access creates the handler and so registers the screen receivers once.
        @JvmField
        val sInstance: Lazy<RecallHeadsUpHandler> = lazy {
            RecallHeadsUpHandler(MApp.instance)
        }
    }

    init {
        val screenStateReceiver = ScreenStateReceiver(this)
        app.registerReceiver(screenStateReceiver, IntentFilter(Intent.ACTION_SCREEN_OFF))
        app.registerReceiver(screenStateReceiver, IntentFilter(Intent.ACTION_USER_PRESENT))
    }

    /**
     * Returns true only when notifications are enabled and, from O on, an existing channel has
     * HIGH or MAX importance. A missing channel leaves the result true. On Samsung devices, both
     * named system settings must also read 0.
     */
    fun isChannelEnabled(channelId: String): Boolean {
        val manager = NotificationManagerCompat.from(context)
        var enabled = manager.areNotificationsEnabled()
        if (enabled) {
            val notificationChannel = manager.getNotificationChannel(channelId)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationChannel != null) {
                val importance = notificationChannel.importance
                // high; urgent
                if (importance != NotificationManager.IMPORTANCE_HIGH
                    && importance != NotificationManager.IMPORTANCE_MAX) {
                    enabled = false
                }
            }
        }
        // On Samsung devices these system notification settings also turn the heads-up off
        if (enabled && Build.MANUFACTURER.equals("samsung", ignoreCase = true)) {
            // If the flash_notification setting can't be read, it counts as enabled.
            enabled = try {
                Settings.System.getInt(context.contentResolver, "flash_notification") == 0
            } catch (e: Exception) {
                e.printStackTrace()
                true
            }
            if (enabled) {
                try {
                    // If this read fails, enabled keeps its true value.
                    enabled = Settings.System.getInt(context.contentResolver, "screen_notification") == 0
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return enabled
    }

    /**
     * The id comes from the "key_notify_id" extra that HeadsUpLoopInfo puts on its intent; -1
     * means the extra is absent. Only the first matching loop is removed.
     */
    fun removeLoopByNotifyId(intent: Intent?) {
        if (intent == null) return
        val recalledId = intent.getIntExtra("key_notify_id", -1)
        if (recalledId == -1) return
        val mgr = pendingLoops.find { it.notifyIds.contains(recalledId) }
        if (mgr != null) {
            pendingLoops.remove(mgr)
        }
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)

        val pref = AppUtils.getPrefsManager(context).getPreferences("page_recall")
        if (msg.what == 1 && !pref.getBoolean("rc_f_notify_wh_on_f", false)) {
            val amgr = MApp.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val foregroundPkg = MApp.instance.packageName
            val runningProcesses = amgr.runningAppProcesses
            // Only the process whose name equals the package name is counted, so other processes
            // of the app are ignored.
            val isForeground = runningProcesses != null && runningProcesses.any {
                it.processName == foregroundPkg && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
            if (isForeground) {
                if (pendingLoops.isNotEmpty()) {
                    // postpone while the app is in the foreground
                    removeMessages(1)
                    sendEmptyMessageDelayed(1, AppUtils.getPrefsManager(context).getPreferences("page_recall").getLong("rc_ntf_interval_time", 5000L))
                }
                return
            }
        }

        if (msg.what == 1) {
            // peek leaves the head in the queue, so every tick shows the same loop until something
            // removes it.
            val info = pendingLoops.peek()
            if (info != null) {
                // launch returns immediately, so the rescheduling below does not wait for the
                // notification.
                GlobalScope.launch(Dispatchers.Main) {
                    doNotifyNotification(info, this@RecallHeadsUpHandler)
                }
            }
            // Keeps at most one pending tick.
            removeMessages(1)
            var enabled = false
            val nextInfo = pendingLoops.peek()
            if (nextInfo != null) {
                // A failed check counts as disabled, which ends the tick chain.
                try {
                    enabled = isChannelEnabled(nextInfo.channelId)
                } catch (ignore: Exception) {
                }
            }
            if (enabled) {
                sendEmptyMessageDelayed(1, AppUtils.getPrefsManager(context).getPreferences("page_recall").getLong("rc_ntf_interval_time", 5000L))
            }
        } else if (msg.what == 2) {
            // obj must hold a boxed Int; anything else throws ClassCastException here.
            val notifyId = msg.obj as Int
            val manager = NotificationManagerCompat.from(context)
            manager.cancel(notifyId)
        }
    }
}
