/*
 * Handles Firebase Cloud Messaging callbacks and reports messaging tokens to the server. A new
 * token goes through storeFcmToken. If there is no validated internet connection, the token is
 * passed to FcmHelper.requestSendFcmMessage. Otherwise the Firebase Analytics app instance id is
 * fetched and posted with the token and time-zone offset, and then topic subscriptions are
 * updated. requestSendFcmMessage posts a token with linear backoff, counting attempts in a
 * companion field shared by all calls. Incoming messages are logged to analytics and may trigger
 * AppUtil actions chosen by priority and a style key. When a message carries a title and
 * notification permission is granted, it is shown as a high-priority notification that opens
 * SplashActivity.
 */
package com.cyritix.froobly.mad.function.fcm

import analytics.Analytics
import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.adjust.sdk.Util
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.recall.manager.NotificationHelper
import com.cyritix.froobly.mad.function.splash.SplashActivity
import com.cyritix.froobly.mad.function.util.AppUtil
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lbe.fcm.nano.FcmProto.FcmTokenRequest
import core.AppContextHolder
import fcm.nano.Fcm.UpdateClientInfoRequest
import installinfo.InstallTimeStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.createRetrofit
import prefs.PrefStoreEditor
import app.util.AppUtils
import java.util.TimeZone
import java.util.concurrent.TimeUnit

private const val CHANNEL_ID = "com.cyritix.froobly.mad.notification_fcm"
/**
 * A single fixed id, so each new notification replaces the one before it.
 */
private const val NOTIFICATION_ID = 1088
/**
 * The data value under this key picks the branch in onMessageReceived. A message without it is
 * treated as "newNotification".
 */
private const val KEY_FCM_SHOW_NOTIFICATION_STYLE = "key_fcm_show_notification_style"
/**
 * Holds the wall-clock time of the last normal-priority message that carried push_server_time.
 */
private val P_KEY_RECEIVER_TIME = "last_receiver_time"

class FcmMessagingService : FirebaseMessagingService() {
    companion object {
        /**
         * The lazy delegate builds the client once, on first use, from whatever MApp.baseUrl.value
         * holds at that moment.
         */
        private val fcmApi by lazy {
            MApp.baseUrl.value.createRetrofit().create(FCMApi::class.java)
        }
        private const val MAX_RETRY = 3
        private const val RETRY_DELAY_MILLIS = 5_000L
        /**
         * Shared by every call. It goes back to 0 after a success or once the retries run out, so
         * later tokens get retries again.
         */
        @JvmField
        var retryCount = 0

        @JvmStatic
        fun requestSendFcmMessage(fcmTokenRequest: String) {
            // Each call runs in a new IO scope that is not tied to the service's lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                val request = FcmTokenRequest().also {
                    it.token = fcmTokenRequest
                }
                // Both a non-success response and any exception fall through to the retry logic
                // below.
                try {
                    val response = fcmApi.requestFCMHighPriority(request)
                    if (response.isSuccess) {
                        synchronized(FcmMessagingService.Companion) { retryCount = 0 }
                        return@launch
                    }
                } catch (e: Exception) {
                }
                // The delay grows by attempt. Attempts 1, 2 and 3 wait 5, 10 and 15 seconds. The
                // fourth failure makes attempt 4, which exceeds MAX_RETRY, so the counter resets
                // and no more retries happen. That is at most four requests in a chain.
                val attempt = synchronized(FcmMessagingService.Companion) { ++retryCount }
                if (attempt > MAX_RETRY) {
                    synchronized(FcmMessagingService.Companion) { retryCount = 0 }
                    return@launch
                }
                delay(attempt * RETRY_DELAY_MILLIS)
                // The retry starts a fresh coroutine with the same token.
                requestSendFcmMessage(fcmTokenRequest)
            }
        }

        /**
         * The argument is sent as fcmToken, and the result of the app instance id task goes in
         * firebaseAppInstanceId. If that task fails, nothing is sent.
         */
        private fun sendNewTokenToServer(token: String) {
            FirebaseAnalytics.getInstance(AppContextHolder.getAppContext()).appInstanceId.addOnCompleteListener {
                sendNewTokenToServer(token, it)
            }
        }

        @JvmStatic
        fun sendNewTokenToServer(token: String, it: Task<String>) {
                if (!it.isSuccessful) {
                    return
                }

                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // rawOffset leaves out daylight saving. For example, UTC+8 gives
                        // 28,800,000 ms, which is 480 minutes.
                        val offset = TimeZone.getDefault().rawOffset.toLong()
                        val timeZoneOffsetMinutes = TimeUnit.MILLISECONDS.toMinutes(offset)
                        val updateClientInfoRequest = UpdateClientInfoRequest().also { request ->
                            request.fcmToken = token
                            request.firebaseAppInstanceId = it.result.toString()
                            request.timeZone = timeZoneOffsetMinutes
                        }

                        // An exception here is logged by the outer catch and the topic updates are
                        // skipped. A reply that is not a success still goes on to the topic
                        // updates.
                        fcmApi.sendNewTokenToServer(updateClientInfoRequest)
                        try {
                            // 更新topic订阅（异步执行，不阻塞主流程）
                            val topicName = "/topics/pm_$timeZoneOffsetMinutes"
                            // The topic name is built from the offset in minutes and the install
                            // time modulo 10. For example, offset 480 and an install time ending
                            // in 7 give "pm_480_7".
                            val topicNameV3 =
                                "pm_${TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().rawOffset.toLong())}_${
                                    InstallTimeStore.getInstallTime(
                                        AppContextHolder.getAppContext()
                                    ) % 10
                                }"
                            // The device leaves the plain per-offset topic, such as
                            // "/topics/pm_480", and joins the bucketed one.
                            FirebaseMessaging.getInstance().unsubscribeFromTopic(topicName)

                            FirebaseMessaging.getInstance().subscribeToTopic(topicNameV3)

                            val topicNameV3Debug =
                                "tmp_${InstallTimeStore.getInstallTime(AppContextHolder.getAppContext()) % 10}"
                            // A second topic built from the install-time bucket alone, such as
                            // "tmp_7", is also subscribed.
                            FirebaseMessaging.getInstance().subscribeToTopic(topicNameV3Debug)

                            Analytics.logEventWithParam(
                                "firebase_topic_name", "topic_name", topicNameV3
                            )
                        } catch (e: Exception) {
                        }
                    } catch (e: Exception) {
                        Log.e("FCM_TOKEN", "sendNewTokenToServer failed", e)
                    }
                }
        }

        @JvmStatic
        fun storeFcmToken(fcmTokenString: String) {
            Log.d("FCM_TOKEN", "onTokenRefresh")

            // 检查网络是否可用
            val activeNetwork = FcmNetworkStateMonitor.connectivityManager.activeNetwork
            val networkCapabilities =
                FcmNetworkStateMonitor.connectivityManager.getNetworkCapabilities(activeNetwork)

            // The network counts as usable only when it has both the internet and validated
            // capabilities. A missing active network gives null capabilities, which counts as
            // unusable.
            val isNetworkAvailableAndValid = networkCapabilities?.hasCapability(
                android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
            ) == true && networkCapabilities.hasCapability(
                android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
            )
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    if (!isNetworkAvailableAndValid) {
                        // Without a usable network, the token is handed to FcmHelper instead of
                        // being posted here.
                        FcmHelper.requestSendFcmMessage(fcmTokenString)
                    } else {
                        sendNewTokenToServer(fcmTokenString)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    override fun onMessageReceived(message: RemoteMessage) {
        val adjust =
            Util.isAdjustUninstallDetectionPayload(message.data)
        // Messages matching this check are only logged. None of the handling below runs for them.
        if (adjust) {
            Analytics.logEvent("messaging_from_adjust")
            return
        }
        val contenta = if (message.data.containsKey(KEY_FCM_SHOW_NOTIFICATION_STYLE)) {
            message.data[KEY_FCM_SHOW_NOTIFICATION_STYLE].toString()
        } else {
            "newNotification"
        }
        val props = mutableMapOf<String, Any>()
        props["start"] = contenta
        // status is true only for the "restartFgs" style.
        props["status"] = TextUtils.equals(contenta, "restartFgs")
        props["priority"] = message.priority
        props["originalPriority"] = message.originalPriority
        val timezone = TimeZone.getDefault().rawOffset.toLong()
        val utc2 = TimeUnit.MILLISECONDS.toMinutes(timezone)
        val topicName = "pm_$utc2"
        // This is the same topic scheme used in sendNewTokenToServer, so the event records the
        // topic this device should be in.
        val topicNameV3 =
            "${topicName}_${InstallTimeStore.getInstallTime(AppContextHolder.getAppContext()) % 10}"
        props["topic_name"] = topicNameV3
        Analytics.logEventWithParams("event_fcm_notification_launch", props, null)
        // High original priority always calls startTrendClean, whatever the style.
        if (message.originalPriority == RemoteMessage.PRIORITY_HIGH) {
            AppUtil.startTrendClean(false)
        }
        if (message.originalPriority == RemoteMessage.PRIORITY_NORMAL) {
            if (message.data.containsKey("push_server_time")) {
                val defaultPrefsStore =
                    AppUtils.getPrefsManager(AppContextHolder.getAppContext()).defaultPrefs
                // The previous receive time is read before it is overwritten below, so
                // recv_interval measures the gap to the previous message.
                val lastPushReceiverTime = defaultPrefsStore.getLong(P_KEY_RECEIVER_TIME, 0)
                val currentTime = System.currentTimeMillis()
                val defaultPrefsStore2 = AppUtils.getPrefsManager(AppContextHolder.getAppContext()).defaultPrefs
                val pref2 = PrefStoreEditor(defaultPrefsStore2)

                pref2.putLong(currentTime, P_KEY_RECEIVER_TIME)
                pref2.apply()
                // If the value does not parse as a number, 0 is used, and deliver_time then
                // becomes the current epoch time in seconds.
                var pushServerTime: Long = try {
                    message.data["push_server_time"]!!.toLong()
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
                // This is whole seconds from the server's send time to now. A message sent 3,500
                // ms ago gives 3.
                var deliverTime = ((System.currentTimeMillis() - pushServerTime) / 1000)
                val screenStatus = NotificationHelper.getScreenStatus(AppContextHolder.getAppContext())
                val screenLocked = NotificationHelper.isScreenLocked()
                // -1 marks the first such message. A previous receipt 60,000 ms ago gives 60.
                val recvInterval = if (lastPushReceiverTime > 0) {
                    (System.currentTimeMillis() - lastPushReceiverTime)/1000
                } else -1L
                // This is seconds since this app process started.
                val uptime = (SystemClock.uptimeMillis() - Process.getStartUptimeMillis()) / 1000
                val props2 = mutableMapOf<String,Any>()
                props2["deliver_time"] = deliverTime
                if(screenStatus!=null){
                    props2["screen_status"] = screenStatus
                }
                props2["is_screen_locked"] = screenLocked
                props2["recv_interval"] = recvInterval
                props2["uptime"] = uptime
                Analytics.logEventWithParams("temp_fcm_push",props2, null)
            }
        }
        // Only messages with a title reach these branches. Others are only logged.
        if (message.data.containsKey("title")) {
            if (TextUtils.equals(contenta, "refreshFgsNotification")) {
                AppUtil.showResidentNotification(this)
            } else if (TextUtils.equals(contenta, "restartFgs")) {
                // High-priority messages already called startTrendClean above, so this check keeps
                // it from running twice.
                if (message.originalPriority != RemoteMessage.PRIORITY_HIGH) {
                    AppUtil.startTrendClean(false)
                }
            } else {
                val content = message.data["title"].toString()
                val priority = message.priority
                val originalPriority = message.originalPriority
                val props = mutableMapOf<String, Any>()
                props["content"] = content
                props["priority"] = priority
                props["originalPriority"] = originalPriority
                Analytics.logEventWithParams("event_fcm_notification_show", props, null)
                val notificationManager = NotificationManagerCompat.from(this)
                // Without the permission, nothing is shown, but the show event above has already
                // been logged.
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val notificationManager2 = NotificationManagerCompat.from(this)
                    val builder = NotificationCompat.Builder(this, CHANNEL_ID)
                    builder.setSmallIcon(R.mipmap.ic_launcher)
                    builder.setAutoCancel(true)
                    builder.setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                    builder.setContentTitle(content)
                    val intent = Intent(this, SplashActivity::class.java)
                    intent.putExtra("key_fcm_content", content)
                    // On SDK 31 and above, a PendingIntent needs an explicit mutability flag.
                    // FLAG_UPDATE_CURRENT refreshes the key_fcm_content extra of the existing
                    // intent with request code 10886.
                    builder.setContentIntent(
                        PendingIntent.getActivity(
                            this,
                            10886,
                            intent,
                            if (Build.VERSION.SDK_INT >= 31) {
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            } else {
                                PendingIntent.FLAG_UPDATE_CURRENT
                            }
                        )
                    )

                    // Notification channels exist from Android O on. This call runs on every
                    // message, and calling it again with the same id does not create another
                    // channel.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager2.createNotificationChannel(
                            NotificationChannel(
                                CHANNEL_ID,
                                resources.getString(R.string.recall_app_name),
                                NotificationManager.IMPORTANCE_HIGH
                            )
                        )
                    }
                    // The builder priority affects devices below O, where channels do not exist.
                    builder.priority = Notification.PRIORITY_HIGH
                    val notification = builder.build()
                    notificationManager.notify(NOTIFICATION_ID, notification)
                }
            }
        }
        val uptime = (SystemClock.uptimeMillis() - Process.getStartUptimeMillis()) / 1000
        val props2 = mutableMapOf<String, Any>()
        props2["uptime"] = uptime
        props2["priority"] = message.priority
        props2["originalPriority"] = message.originalPriority
        var sendTime = 0L
        // The sent time may come as a Long or a String. Any other type, or a string that does not
        // parse, leaves it at 0.
        when (val value = message.toIntent().extras?.get("google.sent_time")) {
            is Long -> {
                sendTime = value
            }

            is String -> {
                try {
                    sendTime = value.toLong()
                } catch (e: NumberFormatException) {
                    value.toString()
                }
            }
        }
        props2["sendTime"] = sendTime
        Analytics.logEventWithParams("event_fcm_receiver", props2, null)

    }

    override fun onNewToken(token: String) {
        storeFcmToken(token)
    }
}
