/*
 * Groups app-wide helpers: byte-size formatting in 1000- and 1024-based units, JSON-to-collection
 * conversion, toasts and dialog dismissal, the resident notification and the TrendCleanService
 * launch, and storage and memory usage reports. The notification path runs
 * showResidentNotification → buildResidentNotification → buildNotificationViews →
 * createFunctionPendingIntent. Both showResidentNotification and startTrendClean first check
 * isForegroundServiceEnabled. The usage path runs getStorageUsage or getMemoryUsage →
 * buildUsageInfo → toSizeInfo. State shared between calls is cachedToast, plus the ServiceLauncher
 * singleton that startTrendClean creates when it first needs one.
 */
package com.cyritix.froobly.mad.function.util

import android.app.Activity
import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import com.cyritix.froobly.mad.function.simplify.CommSimplifyFunActivity
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import appcontext.AppContextHolder

import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.service.TrendCleanService

import java.io.BufferedReader
import java.io.FileReader
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.Format
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import app.util.AppUtils

import servicekit.ServiceLauncher
import servicekit.ServiceRefresher

object AppUtil {

    /**
     * Runs testerUtilAutoAlert on the IO dispatcher in GlobalScope, so this returns at once and
     * the work is not tied to the activity's lifecycle; the activity reference is held until that
     * work ends.
     */
    fun autoAlert(context: Activity) {
        GlobalScope.launch(Dispatchers.IO) {
            testerUtilAutoAlert(context)
        }
    }

    @JvmStatic
    fun formatSizeDecimal(size: Long, flag: Boolean): String {
        return formatSizeDecimalParts(size, flag).joinToString("")
    }

    /**
     * Splits a byte count into a number and a unit using 1000-based steps. Flag true drops the
     * decimal below GB, while GB always keeps one. With flag false, 2_340_000 gives ["2.3", "MB"]
     * and 512 gives ["512.0", "B"]; with flag true they become ["2", "MB"] and ["512", "B"]. Zero
     * or negative sizes give ["0", "B"].
     */
    fun formatSizeDecimalParts(size: Long, flag: Boolean): Array<String> {
        val decimalFormat = if (flag) {
            DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US))
        } else {
            DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US))
        }.apply {
            isGroupingUsed = false
        }

        return when {
            size <= 0L -> arrayOf("0", "B")
            size < 1_000L -> arrayOf(decimalFormat.format(size), "B")
            size < 1_000_000L -> arrayOf(decimalFormat.format(size / 1_000f), "KB")
            size < 1_000_000_000L -> arrayOf(decimalFormat.format(size * 1f / 1_000_000), "MB")
            else -> arrayOf(
                DecimalFormat(
                    "0.0",
                    DecimalFormatSymbols.getInstance(Locale.US)
                ).format(size * 1f / 1_000_000_000),
                "GB"
            )
        }
    }

    @JvmStatic
    fun formatSizeBinary(size: Long, flag: Boolean): String {
        return formatSizeBinaryParts(size, flag).joinToString("")
    }

    /**
     * Gives the same result as formatSizeBinary, as does formatSize2 below.
     */
    @JvmStatic
    fun formatSize(size: Long, flag: Boolean): String = formatSizeBinary(size, flag)

    fun formatSize2(size: Long, flag: Boolean): String = formatSizeBinary(size, flag)

    /**
     * Same split with 1024-based divisors, though each unit switch happens at 1000 of the smaller
     * unit, so 1_024_000 bytes (1000 KiB) already reads as MB. With flag false, 1_100_000 shr 10 =
     * 1074, and 1074 / 1024f ≈ 1.05 gives ["1.0", "MB"]. The shift divides in integer steps, so
     * remainders below 1 KiB (or 1 MiB for GB) are dropped. The flag-true pattern is built without
     * Locale.US, so it follows the default locale's symbols.
     */
    fun formatSizeBinaryParts(size: Long, flag: Boolean): Array<String> {
        val decimalFormat = if (flag) {
            DecimalFormat("0")
        } else {
            DecimalFormat("0.0", DecimalFormatSymbols(Locale.US))
        }.apply {
            isGroupingUsed = false
        }

        return when {
            size <= 0L -> arrayOf("0", "B")
            size < 1024L -> arrayOf(decimalFormat.format(size), "B")
            size < 1024_000L -> arrayOf(decimalFormat.format(size / 1024f), "KB")
            size < 1_048_576_000L -> arrayOf(decimalFormat.format((size shr 10) / 1024f), "MB")
            else -> arrayOf(
                DecimalFormat(
                    "0.0",
                    DecimalFormatSymbols(Locale.US)
                ).format((size shr 20) / 1024f),
                "GB"
            )
        }
    }

    /**
     * Returns the installed app's label. A package that isn't installed yields an empty string,
     * while a null packageName throws, because only NameNotFoundException is caught.
     */
    fun getAppLabel(context: Context, packageName: String?): CharSequence {
        return try {
            val pm = context.packageManager
            pm.getApplicationInfo(
                packageName!!,
                PackageManager.GET_META_DATA
            ).loadLabel(pm)
        } catch (_: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /**
     * Builds the tap action for one notification button. It opens CommSimplifyFunActivity with the
     * function type and, for five of the types, a string under KEY_NOTIFY_BAR_CLICK_FUNCTION_TYPE;
     * other types get no such extra.
     */
    fun createFunctionPendingIntent(context: Context, functionType: FunctionType): PendingIntent {
        val intent = Intent(context, CommSimplifyFunActivity::class.java).apply {
            putExtra("key_is_from_recall", true)
            putExtra("key_is_from_page_name", "splash_standalone")
            putExtra("key_function_type", functionType)
            val buryPointKey = when (functionType) {
                FunctionType.GARBAGE_CLEAN -> "junkclean"
                FunctionType.FLOW_MONITOR -> "flowmonitor"
                FunctionType.FILE_MANAGER_IMAGE -> "file_manager"
                FunctionType.DEVICE_INFO -> "device_info"
                FunctionType.APP_USAGE -> "appusage"
                else -> null
            }
            if (buryPointKey != null) {
                putExtra("KEY_NOTIFY_BAR_CLICK_FUNCTION_TYPE", buryPointKey)
            }
            flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // From API 31 every PendingIntent must declare its mutability, so IMMUTABLE is added
        // there. UPDATE_CURRENT replaces the extras of a matching existing PendingIntent.
        val flag = if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Extras don't count when the system matches PendingIntents, and all buttons target the
        // same activity. The request code from functionType.hashCode() therefore gives each type
        // its own PendingIntent, rather than one shared intent whose extras the last call
        // overwrote.
        return PendingIntent.getActivity(
            context,
            functionType.hashCode(),
            intent,
            flag
        )
    }

    /**
     * Inflates layout_notification, wires its five containers to their function types, and fills
     * the speed line from NetworkSpeedMonitor's current rates.
     */
    fun buildNotificationViews(context: Context): RemoteViews {
        return RemoteViews(
            context.packageName,
            R.layout.layout_notification
        ).apply {
            setOnClickPendingIntent(
                R.id.garbageCleanContainer,
                createFunctionPendingIntent(context, FunctionType.GARBAGE_CLEAN)
            )
            setOnClickPendingIntent(
                R.id.trafficContainer,
                createFunctionPendingIntent(context, FunctionType.APP_USAGE)
            )
            setOnClickPendingIntent(
                R.id.deviceInfoContainer,
                createFunctionPendingIntent(context, FunctionType.DEVICE_INFO)
            )
            setOnClickPendingIntent(
                R.id.fileManagerContainer,
                createFunctionPendingIntent(context, FunctionType.FILE_MANAGER_IMAGE)
            )
            setOnClickPendingIntent(
                R.id.flowContainer,
                createFunctionPendingIntent(context, FunctionType.FLOW_MONITOR)
            )
            val rxRate = NetworkSpeedMonitor.rxRate
            val txRate = NetworkSpeedMonitor.txRate
            // Only the larger rate is shown. When rx and tx are equal, including both zero, the
            // upload icon and the tx value are used. Both branches write to the same
            // notificationDownloadSpeedText view.
            if (rxRate > txRate) {
                setImageViewResource(
                    R.id.notificationSpeedIcon,
                    R.drawable.layout_notification_down_speed
                )
                // Integer division by 1024 picks the string: rxRate 3000 gives 2 and the KB
                // string, while 900 gives 0, so the raw 900 goes into the plain string.
                val rxStr = rxRate / 1024
                if (rxStr > 0L) {
                    setTextViewText(
                        R.id.notificationDownloadSpeedText,
                        context.resources.getString(
                            R.string.layout_notification_download_speed_kb,
                            rxStr.toString()
                        )
                    )
                } else {
                    setTextViewText(
                        R.id.notificationDownloadSpeedText,
                        context.resources.getString(
                            R.string.layout_notification_download_speed,
                            rxRate.toString()
                        )
                    )
                }
            } else {
                setImageViewResource(
                    R.id.notificationSpeedIcon,
                    R.drawable.layout_notification_up_speed
                )
                val txStr = txRate / 1024
                if (txStr > 0L) {
                    setTextViewText(
                        R.id.notificationDownloadSpeedText,
                        context.resources.getString(
                            R.string.layout_notification_download_speed_kb,
                            txStr.toString()
                        )
                    )
                } else {
                    setTextViewText(
                        R.id.notificationDownloadSpeedText,
                        context.resources.getString(
                            R.string.layout_notification_download_speed,
                            txRate.toString()
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds the ongoing, silent resident notification but does not post it. On API 26+ it also
     * registers the channel from NotificationChannelHelper.createAppChannel, with vibration, sound
     * and lights turned off.
     */
    fun buildResidentNotification(cxt: Context): Notification {
        val notificationManagerCompat = NotificationManagerCompat.from(cxt)
        val builder =
            NotificationCompat.Builder(
                cxt,
                "com.cyritix.froobly.mad.notification_"
            )
        // With auto-cancel off and ongoing set, tapping a button doesn't close the notification.
        builder.setAutoCancel(false)
        builder.setOngoing(true)
        builder.setContentTitle(cxt.resources.getString(R.string.app_name))
        builder.setDefaults(8)
        builder.setVibrate(null)
        builder.setGroup("resident_notification")
        builder.setSmallIcon(R.drawable.ic_launcher)
        builder.setLargeIcon(
            BitmapFactory.decodeResource(
                cxt.resources,
                R.drawable.ic_launcher
            )
        )
        // On API 31+ the expanded view gets its own RemoteViews from a second call, so the
        // collapsed and expanded layouts share no instance. Below 31 only the collapsed custom
        // view is set.
        if (Build.VERSION.SDK_INT >= 31) {
            val views = buildNotificationViews(cxt)
            builder.setContent(views)
            builder.setCustomContentView(views)
            builder.setCustomBigContentView(buildNotificationViews(cxt))
        } else {
            val views = buildNotificationViews(cxt)
            builder.setContent(views)
            builder.setCustomContentView(views)
        }
        if (Build.VERSION.SDK_INT >= 26) {
            val channel =
                NotificationChannelHelper.createAppChannel(
                    cxt.resources.getString(R.string.app_name)
                )
            channel.enableVibration(false)
            channel.setSound(
                null,
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
            )
            channel.enableLights(false)
            notificationManagerCompat.createNotificationChannel(channel)
        }
        builder.setSilent(true)
        return builder.build()
    }

    /**
     * Posts the resident notification under id 10101, so each call replaces the earlier one.
     * Nothing is posted when isForegroundServiceEnabled is false or the notification permission
     * isn't granted.
     */
    fun showResidentNotification(cxt: Context) {
        if (!isForegroundServiceEnabled()) {
            return
        }
        try {
            val notificationManagerCompat = NotificationManagerCompat.from(cxt)
            if (ContextCompat.checkSelfPermission(
                    cxt,
                    "android.permission.POST_NOTIFICATIONS"
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            // Any failure while building or posting returns early, which also skips the channel
            // cleanup below.
            val buildNotification = buildResidentNotification(cxt)
            notificationManagerCompat.notify(10101, buildNotification)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // After a successful post, the channel whose id lacks the trailing underscore is deleted
        // if it exists. Errors here are ignored.
        try {
            val notificationManagerCompat = NotificationManagerCompat.from(cxt)
            if (notificationManagerCompat.getNotificationChannel(
                    "com.cyritix.froobly.mad.notification"
                ) != null) {
                notificationManagerCompat.deleteNotificationChannel(
                    "com.cyritix.froobly.mad.notification"
                )
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Starts TrendCleanService through ServiceLauncher, passing toLoop to start, or asks
     * ServiceRefresher to refresh when the service is already running. Every Throwable is
     * swallowed, so callers get no sign of failure.
     */
    fun startTrendClean(toLoop: Boolean) {
        if (!isForegroundServiceEnabled()) {
            return
        }
        try {
            val serverIntent = ComponentName(AppContextHolder.getApp(), TrendCleanService::class.java)
            val intent = Intent(AppContextHolder.getApp(), TrendCleanService::class.java)
            if (ServiceLauncher.isServiceRunning(AppContextHolder.getApp(), serverIntent)) {
                ServiceRefresher.instance.refresh()
            } else {
                val cxt = AppContextHolder.getApp()
                // This is double-checked creation: the second null check inside the lock stops two
                // threads from each building a ServiceLauncher and storing different instances.
                val instance =
                    ServiceLauncher.instance ?: synchronized(ServiceLauncher::class.java) {
                        ServiceLauncher.instance ?: ServiceLauncher(
                            cxt
                        ).also { ServiceLauncher.instance = it }
                    }

                instance.start(intent, null, toLoop)
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * Turns a JSONArray into an ArrayList, converting nested arrays and objects recursively, so
     * the result holds only lists, LinkedHashMaps and leaf values. JSONObject.NULL entries stay as
     * that marker object.
     */
    @Throws(JSONException::class)
    fun toList(array: JSONArray): ArrayList<Any> {
        val list: ArrayList<Any> = ArrayList()
        for (i in 0 until array.length()) {
            var value = array[i]
            if (value is JSONArray) {
                value = toList(value)
            } else if (value is JSONObject) {
                value = toMap(value)
            }
            list.add(value)
        }
        return list
    }

    @Throws(JSONException::class)
    fun jsonToMap(json: JSONObject): LinkedHashMap<String, Any> = toMap(json)

    /**
     * Does the same conversion for objects, keeping keys in the order json.keys() yields them. For
     * example, {"a":[1,{"b":2}]} becomes {a=[1, {b=2}]}.
     */
    @Throws(JSONException::class)
    fun toMap(json: JSONObject): LinkedHashMap<String, Any> {
        val map: LinkedHashMap<String, Any> = LinkedHashMap()
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            var value = json[key]
            if (value is JSONObject) {
                value = toMap(value)
            } else if (value is JSONArray) {
                value = toList(value)
            }
            map[key] = value
        }
        return map
    }

    /**
     * The feature is off when key_fgs_enable is false. Otherwise the user's
     * user_set_notification_toolbar choice decides, falling back to key_fgs_default_status. Every
     * default is true, so with none of these keys stored the result is true.
     */
    fun isForegroundServiceEnabled(): Boolean {
        if (!AppUtils.getPrefsManager(AppContextHolder.getApp()).defaultPrefs().getBoolean("key_fgs_enable", true)) {
            return false
        }
        val defaultStatus =
            AppUtils.getPrefsManager(AppContextHolder.getApp()).defaultPrefs().getBoolean("key_fgs_default_status", true)
        return NotificationSpHolder.mSp.getBoolean("user_set_notification_toolbar", defaultStatus)
    }

    /**
     * Lets content draw under the status bar and makes the bar transparent (color 0). The flag is
     * assigned, not OR-ed, so other systemUiVisibility flags set earlier are cleared. A null
     * activity or window does nothing.
     */
    fun setTransparentStatusBar(activity: Activity?) {
        if (activity != null) {
            if (activity.window != null) {
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                activity.window.statusBarColor = 0
            }
        }
    }

    /**
     * Finishing activities are skipped before the string lookup; otherwise the resolved text goes
     * through showToast.
     */
    @JvmStatic
    fun showToastResource(resId: Int, context: Context) {
        if (context is Activity && context.isFinishing) return
        showToast(
            context,
            context.getString(resId)
        )
    }

    /**
     * Shows a short toast from any thread by hopping to the main dispatcher. Empty or null text, a
     * null context or a finishing activity shows nothing. The first call builds a Toast on the
     * application context and keeps it in cachedToast; later calls reuse that instance with new
     * text. Any Throwable is swallowed.
     */
    fun showToast(context: Context?, content: String?) {
        if (TextUtils.isEmpty(content)) {
            return
        }
        if (context == null) {
            return
        }
        if (context is Activity && context.isFinishing) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            try {
                if (cachedToast == null) {
                    val applicationContext = context.applicationContext
                    val toast = Toast.makeText(applicationContext, content, Toast.LENGTH_SHORT)
                    val view = toast.view
                    val wrapper = ToastWindowContext(applicationContext, toast)
                    // On API 25 the toast view gets the wrapping context through reflection
                    if (Build.VERSION.SDK_INT == 25) {
                        try {
                            val field = View::class.java.getDeclaredField("mContext")
                            field.isAccessible = true
                            field[view] = wrapper
                        } catch (th: Throwable) {
                            th.printStackTrace()
                        }
                    }
                    // Building from the application context keeps the cached toast from holding an
                    // activity.
                    cachedToast = ReusedToast(applicationContext, toast)
                } else {
                    cachedToast?.setText(content)
                    cachedToast?.setDuration(Toast.LENGTH_SHORT)
                }
                cachedToast?.show()
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Shared by all showToast calls, which read and write it only on the main dispatcher.
     */
    var cachedToast: ReusedToast? = null


    /**
     * Dismisses a showing dialog and then clears its dismiss, show, key and cancel listeners. Null
     * input does nothing, and any Throwable, including one from a null window, leaves the dialog
     * as it is.
     */
    fun dismissDialogSafely(dialog: androidx.appcompat.app.AlertDialog?) {
        if (dialog == null) {
            return
        }
        try {
            val window = dialog.window!!
            // For attached-dialog windows, one ContextWrapper layer is unwrapped, and the dismiss
            // is skipped if that context is a finishing activity.
            if (window.attributes.type == android.view.WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG) {
                var context = dialog.context
                if (context is ContextWrapper) context = context.baseContext
                if (context is android.app.Activity && (context.isFinishing)) {
                    return
                }
            }
            if (dialog.isShowing) {
                dialog.dismiss()
                dialog.setOnDismissListener(null)
                dialog.setOnShowListener(null)
                dialog.setOnKeyListener(null)
                dialog.setOnCancelListener(null)
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * Measures external storage when it is mounted, otherwise the data partition; if the state
     * check or the first StatFs throws, the data partition is used. For example, 1_000_000 blocks
     * of 4096 bytes with 250_000 free gives total 4_096_000_000, avail 1_024_000_000 and used
     * 3_072_000_000.
     */
    fun getStorageUsage(): UsageInfo {
        val statFs = try {
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                StatFs(Environment.getExternalStorageDirectory().path)
            } else {
                StatFs(Environment.getDataDirectory().path)
            }
        } catch (_: Exception) {
            StatFs(Environment.getDataDirectory().path)
        }
        val totalBytes = statFs.blockCountLong * statFs.blockSizeLong
        val availBytes = statFs.availableBlocksLong * statFs.blockSizeLong
        val usedBytes = totalBytes - availBytes
        return buildUsageInfo(totalBytes, availBytes, usedBytes)
    }

    /**
     * Uses ActivityManager.MemoryInfo. If that throws, it falls back to /proc/meminfo, counting
     * MemFree + Buffers + Cached as available.
     */
    fun getMemoryUsage(): UsageInfo {
        return try {
            val activityManager = AppContextHolder.getApp()
                .getSystemService(android.content.Context.ACTIVITY_SERVICE) as android.app.ActivityManager
            val memInfo = android.app.ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memInfo)

            val total = memInfo.totalMem
            val avail = memInfo.availMem
            val used = total - avail

            buildUsageInfo(total, avail, used)
        } catch (_: Exception) {
            val total = readMemInfo("MemTotal")
            val avail = readMemInfo("MemFree") + readMemInfo("Buffers") + readMemInfo("Cached")
            val used = total - avail
            buildUsageInfo(total, avail, used)
        }
    }

    // Reads a kB entry of /proc/meminfo in bytes, -1 when it can't be read
    fun readMemInfo(key: String): Long {
        // Scans until a line starts with key, so "Cached" does not match "SwapCached". If no line
        // matches, line is null, the !! throws, and the catch returns -1. "MemTotal:   3891352 kB"
        // splits to ["MemTotal:", "3891352", "kB"], giving 3891352 * 1024 = 3984744448.
        return try {
            val reader = BufferedReader(FileReader("/proc/meminfo"))
            var line: String?
            do {
                line = reader.readLine()
            } while (line != null && !line.startsWith(key))
            reader.close()
            val parts = line!!.split("\\s+".toRegex())
            parts[1].toLong() * 1024L
        } catch (_: Throwable) {
            -1L
        }
    }

    fun createUsageInfo(totalBytes: Long, availBytes: Long, usedBytes: Long): UsageInfo =
        buildUsageInfo(totalBytes, availBytes, usedBytes)

    /**
     * The percentage uses integer division, which truncates. Used 3_072_000_000 of 4_096_000_000
     * gives 75, and used 37 of 64 gives 57. A total of 0 or less gives 0. The UsageInfo arguments
     * go in the order used, total, available, percent.
     */
    fun buildUsageInfo(totalBytes: Long, availBytes: Long, usedBytes: Long): UsageInfo {
        return UsageInfo(
            toSizeInfo(usedBytes),
            toSizeInfo(totalBytes),
            toSizeInfo(availBytes),
            if (totalBytes > 0L) ((usedBytes * 100L) / totalBytes).toInt() else 0
        )
    }

    // Holds the size as 1000-based and as 1024-based text
    fun toSizeInfo(size: Long): SizeInfo {
        // Decimal text shows the raw integer below 1000 bytes, then KB below 1e6, MB below 1e9 and
        // GB above that. For example, 1_500_000_000 gives "1.5" "GB". Negative sizes read "0" "B".
        val decimalFormat: Format = DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US))
        val decimalText = if (size < 0L) {
            SizeText("0", "B")
        } else {
            val f = size.toFloat()
            when {
                f < 1000f -> SizeText(size.toString(), "B")
                f < 1e6f -> SizeText(decimalFormat.format(f / 1000f), "KB")
                f > 1e12f && f < 1e9f -> SizeText(decimalFormat.format(f / 1e9f), "GB")
                f < 1e9f -> SizeText(decimalFormat.format(f / 1e6f), "MB")
                else -> SizeText(decimalFormat.format(f / 1e9f), "GB")
            }
        }
        // Binary text divides by powers of 1024, but sizes between 1000 MiB and 1024 MiB already
        // read as GB: 1_060_000_000 / 1.0737418e9 ≈ 0.99 gives "1.0" "GB". Likewise 1_500_000_000
        // gives "1.4" "GB".
        val binaryFormat: Format = DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US))
        val binaryText = if (size < 0L) {
            SizeText("0", "B")
        } else {
            val f = size.toFloat()
            when {
                f < 1024f -> SizeText(size.toString(), "B")
                f < 1.048576e6f -> SizeText(binaryFormat.format(f / 1024f), "KB")
                f > 1.048576e9f && f < 1.0737418e9f -> SizeText(binaryFormat.format(f / 1.0737418e9f), "GB")
                f < 1.0737418e9f -> SizeText(binaryFormat.format(f / 1.048576e6f), "MB")
                else -> SizeText(binaryFormat.format(f / 1.0737418e9f), "GB")
            }
        }
        return SizeInfo(size, decimalText, binaryText)
    }
}
