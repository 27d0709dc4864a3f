/*
 * Listens to the system notification stream and does two jobs: it groups the current clearable
 * notifications by package into a caller-supplied map, and, while the cleaner is running, re-posts
 * its own high-priority alert when a posted notification's text carries one of two red packet
 * markers. Connection state lives in the shared companion instance and the connected flag, both
 * set in onListenerConnected and cleared in onListenerDisconnected. getGroupedNotifications only
 * returns data after that connect callback has run. The companion's package sets decide which
 * notifications grouping skips.
 */
package com.cyritix.froobly.mad.function.clean.notification.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.clean.notification.CleanNotificationUtils
import model.NotificationItem
import model.RedPacketInfo

/**
 * 通知观察服务
 *
 * 通过NotificationListenerService监听通知栏消息变化，检测是否有新的微信、QQ红包到来，
 * 并按包名归类当前可清除的通知。
 */
@androidx.annotation.RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class NotificationCleanerObserverService :
    android.service.notification.NotificationListenerService() {
    /**
     * Set in onListenerConnected and cleared in onListenerDisconnected; getGroupedNotifications
     * returns an empty map while it is false.
     */
    @JvmField
    var connected = false

    /**
     * Only notifications that are not ongoing, are clearable and have a non-null Notification are
     * considered; results are merged into the passed map, so entries already in it are kept and
     * extended.
     */
    fun groupNotifications(
        notificationArray: Array<android.service.notification.StatusBarNotification>,
        groupedNotifications: HashMap<String, MutableList<NotificationItem>>
    ) = notificationArray.forEach { sbn ->
        if (!sbn.isOngoing && sbn.isClearable && sbn.notification != null) {
            // True when the package name is empty, when the package is in whitelistedPackages or
            // connectedPackages (then the name is compared with itself), or when it equals the
            // default SMS package; all these are left out of the map.
            val isSmsNotification = sbn.packageName.let { packageName ->
                TextUtils.isEmpty(packageName) || (if (!whitelistedPackages.contains(packageName) && !connectedPackages.contains(
                        packageName
                    )
                ) {
                    // Any exception from the default SMS lookup is printed and replaced by an
                    // empty string, which then matches no non-empty package name.
                    kotlin.runCatching {
                        android.provider.Telephony.Sms.getDefaultSmsPackage(this)
                    }.apply {
                        if (isFailure) exceptionOrNull()?.printStackTrace()
                    }.getOrDefault("")
                } else {
                    packageName
                }) == packageName
            }

            if (!isSmsNotification) {
                // The first time a package is seen, its list starts with a header item that holds
                // only the package name; so a package with two notifications maps to three items,
                // the first with no statusBarNotification.
                val notificationInfos = groupedNotifications[sbn.packageName] ?: let {
                    arrayListOf<NotificationItem>().apply {
                        add(NotificationItem().apply {
                            packageName = sbn.packageName
                        })
                    }
                }
                notificationInfos.add(NotificationItem().apply {
                    packageName = sbn.packageName
                    statusBarNotification = sbn
                })
                groupedNotifications[sbn.packageName] = notificationInfos
            }
        }
    }

    fun getGroupedNotifications(): HashMap<String, MutableList<NotificationItem>> {
        val result = hashMapOf<String, MutableList<NotificationItem>>()
        // Requires the listener to be connected; getActiveNotifications can throw
        // SecurityException, in which case the stack trace is printed and the empty map is
        // returned.
        if (instance != null && connected) {
            try {
                val notificationArray = getActiveNotifications()
                groupNotifications(notificationArray, result)
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
        return result
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        if (instance == null) instance = this
        connected = true
        // packageName here is the service's own package, so once connected, this app's own
        // notifications, including the alert posted below, are skipped by grouping.
        if (!connectedPackages.contains(packageName)) connectedPackages.add(packageName)

    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        instance = null
        connected = false
    }

    override fun onNotificationPosted(sbn: android.service.notification.StatusBarNotification) {
        // Red packet detection runs only while CleanNotificationUtils reports the cleaner as
        // running.
        if (CleanNotificationUtils.isNotificationCleanerRunning()) {
            // first: 是否为微信红包；second: 原通知的点击意图
            var receivedRedPacket: Pair<Boolean, PendingIntent?> =
                true to null
            // The label lets return@red stop the scan at the first match; with no match the pair
            // keeps its initial value (true, null), and the null intent makes the posting step
            // below do nothing.
            kotlin.run red@{
                sbn.notification?.extras?.run {
                    val title = getString(android.app.Notification.EXTRA_TITLE, "")
                    val content = getString(android.app.Notification.EXTRA_TEXT, "")
                    if (!TextUtils.isEmpty(content)) {
                        if (content.contains("[微信红包]")
                            || content.contains("[QQ红包]")
                        ) {
                            val pendingIntent = sbn.notification.contentIntent
                            val redPacketInfo = RedPacketInfo()
                            redPacketInfo.title = title
                            // The first marker gives type 0 and the second gives type 1, and the
                            // same check fills the pair's first value.
                            val isWeChat = content.contains("[微信红包]")
                            redPacketInfo.type =
                                if (isWeChat) 0 else 1
                            redPacketInfo.postTime = sbn.postTime
                            val notificationArray: MutableList<RedPacketInfo> =
                                arrayListOf()
                            notificationArray.add(redPacketInfo)
                            receivedRedPacket = isWeChat to pendingIntent
                            return@red
                        }
                    }
                }
            }
            // The first let turns a non-null content intent into the NotificationManager, so a
            // matched notification without a contentIntent posts no alert.
            receivedRedPacket.second?.let { defendingPendingIntent ->
                val context = this@NotificationCleanerObserverService
                (context as android.content.Context).getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }?.let { notification ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && notification.getNotificationChannel("red_packet_notify_channel") == null
                ) createRedPacketNotifyChannel("red_packet_notify_channel").also { channel ->
                    notification.createNotificationChannel(channel)
                }
                val packageName = if (receivedRedPacket.first) "WeChat" else "QQ"
                // The alert is posted with the fixed id 10001, so each new alert replaces the
                // previous one instead of stacking.
                NotificationCompat.Builder(
                    this@NotificationCleanerObserverService,
                    "red_packet_notify_channel"
                ).apply {
                    setSmallIcon(R.drawable.ic_launcher_monochrome)
                    setLargeIcon(
                        BitmapFactory.decodeResource(
                            applicationContext.resources,
                            R.drawable.ic_launcher_monochrome
                        )
                    )
                    setTicker("You have a message！")
                        .setContentTitle("red packet come！")
                        .setContentText("Received a red packet on".plus(packageName))
                    setWhen(System.currentTimeMillis()).setPriority(
                        NotificationCompat.PRIORITY_HIGH
                    ).setAutoCancel(true).setOngoing(false)
                    // Sound and vibration come from system defaults, and the original
                    // notification's intent is reused so tapping the alert opens the same target.
                    setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
                    /**添加通知点击意图*/
                    setContentIntent(receivedRedPacket.second)
                }.let { n ->
                    notification.notify(10001, n.build())
                }
            }
        }
    }

    /**
     * Removals are ignored; grouping always reads the live list through getActiveNotifications.
     */
    override fun onNotificationRemoved(sbn: android.service.notification.StatusBarNotification) {
    }

    /** 创建红包提醒的通知渠道 */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createRedPacketNotifyChannel(channelId: String): NotificationChannel =
        NotificationChannel(channelId, "red packet", NotificationManager.IMPORTANCE_HIGH)

    /**
     * Shared across the process: instance points to the connected service and is null before
     * connection and after disconnection.
     */
    companion object {
        @JvmField
        var instance: NotificationCleanerObserverService? = null
        // Filled with this app's package on each connection and never emptied here; its members
        // are excluded from grouping.
        val connectedPackages = hashSetOf<String>()
        // Packages in this list are also treated as excluded by the check in groupNotifications,
        // so their notifications never reach the grouped map.
        val whitelistedPackages = arrayListOf<String>().apply {
            add("com.tencent.mm")
            add("com.tencent.mobileqq")
            add("com.tencent.eim")
            add("com.tencent.androidqqmail")
            add("com.taobao.taobao")
            add("com.jingdong.app.mall")
            add("com.eg.android.AlipayGphone")
            add("com.chinamworld.main")
            add("cmb.pb")
            add("com.chinamworld.bocmbci")
            add("com.android.bankabc")
            add("com.ss.android.lark")
            add("com.android.contact")
        }
    }
}
