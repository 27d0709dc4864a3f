/*
 * Supplies today's device-wide mobile and Wi-Fi byte totals, local midnight boundaries, and the
 * mobile subscriber id used in the per-uid queries. Every query goes through statsManager, which
 * stays null until it is assigned from outside. Until then, the totals return -1.
 */
package com.cyritix.froobly.mad.function.flowmonitor

import android.app.usage.NetworkStatsManager
import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import com.cyritix.froobly.mad.MApp
import appcontext.AppContextHolder
import java.util.Calendar

/**
 * 流量统计：通过 [NetworkStatsManager] 拉取原生统计。
 */
public object NetworkStatsHelper {

    /**
     * This is evaluated on first access to the object, so AppContextHolder must already hold the
     * application by then.
     */
    public val app: MApp = AppContextHolder.getApp()
    public var statsManager: NetworkStatsManager? = null

    /** 当月月初零点时间戳（毫秒）。 */
    public fun startOfMonth(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
            0, 0, 0
        )
        // In the Gregorian calendar the actual minimum day is 1, which moves the already-zeroed
        // time to the first of the month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
        // Calendar.set with six fields leaves milliseconds untouched, so they are cleared
        // separately.
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /** 今天零点时间戳（毫秒）。 */
    public fun startOfToday(): Long {
        val calendar = Calendar.getInstance()
        // Clearing HOUR_OF_DAY rather than HOUR makes afternoon times also fall back to midnight,
        // in the default time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * 今日移动数据用量（接收 + 发送，字节）。
     *
     * @return 成功返回字节数，失败返回 -1。
     */
    public fun mobileTotalBytes(context: Context): Long {
        // -1 signals both a missing manager and a failed query, so callers can tell it apart from
        // a real 0 bytes.
        val manager = statsManager ?: return -1L
        return try {
            val s: String? = subscriberIdFor(ConnectivityManager.TYPE_MOBILE, context)
            val bucket = manager.querySummaryForDevice(
                ConnectivityManager.TYPE_MOBILE,
                s,
                startOfToday(),
                System.currentTimeMillis()
            )
            bucket.txBytes + bucket.rxBytes
        } catch (e: Exception) {
            -1L
        }
    }

    /**
     * 今日 Wi-Fi 用量（接收 + 发送，字节）。
     *
     * @return 成功返回字节数，失败返回 -1。
     */
    public fun wifiTotalBytes(): Long {
        val manager = statsManager ?: return -1L
        return try {
            val bucket = manager.querySummaryForDevice(
                ConnectivityManager.TYPE_WIFI,
                "",
                startOfToday(),
                System.currentTimeMillis()
            )
            bucket.txBytes + bucket.rxBytes
        } catch (e: Exception) {
            -1L
        }
    }

    /**
     * 获取移动数据订阅者标识（IMSI）。
     *
     * 非移动数据类型或读取失败时返回 null。
     */
    public fun subscriberIdFor(type: Int, context: Context): String? {
        if (type != ConnectivityManager.TYPE_MOBILE) return null
        // Reading subscriberId throws SecurityException without the needed phone-state permission.
        // That exception becomes null, which the queries then pass on as the subscriber.
        return try {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).subscriberId
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }
}
