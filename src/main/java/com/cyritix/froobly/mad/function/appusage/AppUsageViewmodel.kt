/*
 * Holds the state for an app usage screen. refreshData reads usage statistics for the chosen range
 * on an IO coroutine, and mapUsageStats merges them into one UsageMsg per package with a label, an
 * icon and a time text. The results are then written to Compose state on the main thread. One list
 * is ordered by foreground time and the other by launch count, and usageSummary holds a chart of
 * the three longest-used apps plus an "other" slice. Without usage access the queries return empty
 * lists, so checkUsageAccess takes a non-empty result as the grant.
 */
package com.cyritix.froobly.mad.function.appusage

import android.app.usage.UsageStatsManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyritix.froobly.mad.R
import java.util.Calendar
import java.util.LinkedList
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppUsageViewmodel : ViewModel() {
    
    // 权限状态
    var hasUsageAccess = false
        /**
         * Set only by checkUsageAccess, and once true it stays true for the life of the view
         * model.
         */
        private set
    
    // UI状态
    val rangeLabelIds = listOf(R.string.chart_range_6H, R.string.chart_range_1d, R.string.chart_range_7d, R.string.chart_range_28d)
    /**
     * This is the range read by refreshData: 0 is today, 1 is yesterday, 2 is the last seven
     * calendar days and 3 is the last 28.
     */
    val rangeIndex = androidx.compose.runtime.mutableIntStateOf(0)
    val dataVersion = androidx.compose.runtime.mutableIntStateOf(0)
    val isLoading = androidx.compose.runtime.mutableStateOf(false)
    val isRefreshing = androidx.compose.runtime.mutableStateOf(false)
    val showEmptyState = androidx.compose.runtime.mutableStateOf(true)
    val usageList = androidx.compose.runtime.mutableStateOf<List<UsageMsg>>(emptyList())
    val sortedUsage = androidx.compose.runtime.mutableStateOf<List<UsageMsg>>(emptyList())
    val usageSummary = androidx.compose.runtime.mutableStateOf(UsageChartMsg(ArrayList(),0,0,0))
    /**
     * This is the sum of foreground time over every raw stats entry, and mapUsageStats writes it
     * together with totalLaunches.
     */
    val totalUsageMs = mutableStateOf(0L)
    val totalLaunches = mutableStateOf(0L)
    // Pager page of the bottom list: 0 by time, 1 by launches.
    val tabIndex = androidx.compose.runtime.mutableIntStateOf(0)
    /**
     * These split totalUsageMs for display, so 5,400,000 ms gives 1 hour and a remainder of 30
     * minutes.
     */
    val totalHours = derivedStateOf { TimeUnit.MILLISECONDS.toHours(totalUsageMs.value) }
    val totalMinutes = derivedStateOf {
        TimeUnit.MILLISECONDS.toMinutes(totalUsageMs.value).toInt() % 60
    }

    // 缓存组件
    private val appInfoCache = LinkedHashMap<String, Pair<String, Bitmap?>>()
    
    // 权限检查方法
    fun checkUsageAccess(context: Context): Boolean {
        // A granted result is cached and skips the query, while a denial is checked again on every
        // call.
        if (hasUsageAccess) return true
        
        try {
            val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager
            usageStatsManager?.let {
                val now = System.currentTimeMillis()
                val daily = now - 24L * 60 * 60 * 1000 // 24小时
                // An empty result reads as denied, even on a device with no usage in the last day,
                // and an exception also leaves the flag false.
                val stats = it.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, daily, now)
                if (stats.isNotEmpty()) {
                    hasUsageAccess = true
                }
            }
        } catch (e: Exception) {
        }
        return hasUsageAccess
    }

    /**
     * Opens the system page of the package, where the user can force-stop it; an app cannot stop
     * another app itself.
     */
    fun openAppSettings(context: Context, packageName: String) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun stopApp(context: Context, data: UsageMsg, canStop: MutableState<Boolean>) {
        // Nothing happens when canStop is false or the entry has a null package name.
        if (canStop.value) data.packageName?.let { openAppSettings(context, it) }
    }

    private fun formatUsedTime(context: Context, l: Long): String {
        var hours = TimeUnit.MILLISECONDS.toHours(l)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(l) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(l) % 60
        // Times of 50 minutes or more past the hour round up, so 1 h 50 min shows as 2 hours and
        // 55 min as 1 hour, while 1 h 30 min shows as 1 hour. Anything under a minute but above
        // zero seconds shows as 1 minute.
        if (minutes >= 50) hours++
        return if (hours > 0) context.getString(R.string.used_for_hours, hours)
        else if (minutes > 0) context.getString(R.string.used_for_minutes, minutes)
        else if (seconds > 0) context.getString(R.string.used_for_minutes, 1)
        else context.getString(R.string.used_for_minutes, 0)
    }
    
    private fun mapUsageStats(context: Context,queryStats: List<android.app.usage.UsageStats>): ArrayList<UsageMsg> {
        println("mapUseMsg ${queryStats.size}")
        val mapUse = LinkedHashMap<String, UsageMsg>()
        var totalUserTime=0L
        var totalUserTimes=0L
        // A query can return several entries for one package, one per bucket. They are merged here
        // by summing launches and foreground time, and the time text is rebuilt from the new sum.
        queryStats.forEachIndexed { _, usageStats ->
            // 获取应用启动次数
            val useTime = try {
                // The launch count is read by reflection, and any failure, including a missing
                // method, counts as 0 launches.
                val method = usageStats.javaClass.getDeclaredMethod("getAppLaunchCount")
                method.invoke(usageStats) as Int
            } catch (e: Exception) {
                0
            }
            totalUserTime += usageStats.totalTimeInForeground
            totalUserTimes += useTime
            if (mapUse.containsKey(usageStats.packageName)) {
                mapUse.get(usageStats.packageName)?.run {
                    this.useTimes += useTime
                    this.usageTime += usageStats.totalTimeInForeground
                    this.usageTimeStr = formatUsedTime(context,this.usageTime)
                }
            } else {
                val packageName = usageStats.packageName

                // A cache hit returns the stored fallback label and icon for a package already
                // known to be missing.
                val rawInfo = if (synchronized(appInfoCache) { appInfoCache.containsKey(packageName) })
                    synchronized(appInfoCache) { appInfoCache[packageName]!! }
                else {
                    val defaultName = context.getString(R.string.uninstalled_app)
                    // This placeholder icon is kept when the package is not installed.
                    var defaultLogo = AppCompatResources.getDrawable(context, R.drawable.ic_baseline_undefined_bebas_neue_50)!!.toBitmap()
                    try {
                        val pm = context.packageManager
                        val ai: ApplicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            pm.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
                        } else pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                        val name = pm.getApplicationLabel(ai).toString()
                        // If the icon cannot be loaded, the same placeholder resource is decoded
                        // instead.
                        defaultLogo = try{
                            pm.getApplicationIcon(packageName)
                                .toBitmap()
                        }catch(_:Exception){
                            BitmapFactory.decodeResource(context.resources, R.drawable.ic_baseline_undefined_bebas_neue_50)
                        }
                        Pair(name,defaultLogo)
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        // 仅缓存无法解析的应用
                        Pair(defaultName,defaultLogo).also {
                            if (it.second != null) synchronized(appInfoCache) { appInfoCache[packageName]=it }
                        }
                    }
                }

                // Each new package is added in first-seen order, which the LinkedHashMap keeps for
                // the returned list.
                mapUse[usageStats.packageName] = UsageMsg(
                    rawInfo.first,
                    rawInfo.second,
                    formatUsedTime(context,usageStats.totalTimeInForeground),
                    usageStats.totalTimeInForeground,
                    useTime, usageStats.packageName
                )
            }
        }
        totalUsageMs.value = totalUserTime
        totalLaunches.value = totalUserTimes
        val allStats = ArrayList<UsageMsg>()
        mapUse.forEach { (_, value) -> allStats.addAll(listOf(value)) }
        // Entries come back unsorted, and refreshData does the ordering.
        return allStats
    }
    
    fun refreshData(context: Context) {
        // The query and the mapping run off the main thread, and the Compose state is written back
        // on Main below.
        viewModelScope.launch(Dispatchers.IO) {
            var result = listOf<UsageMsg>()
            val range = rangeIndex.intValue
            if (range in 0..3) {
                val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
                val instance: Calendar = Calendar.getInstance()
                // Range 2 starts six days back, giving seven calendar days including today. Range
                // 3 starts 27 days back, giving 28 calendar days. Range 0 is not shifted.
                when(range){
                    2->{instance.add(Calendar.DAY_OF_YEAR,-6)}
                    3->{instance.add(Calendar.DAY_OF_YEAR,-27)}
                    1->{instance.add(Calendar.DAY_OF_YEAR,-1)}
                }
                instance.timeZone = TimeZone.getDefault()
                instance.set(Calendar.HOUR_OF_DAY, 0) //小时
                instance.set(Calendar.MINUTE, 0)  //分钟
                instance.set(Calendar.SECOND, 0)  //秒
                instance.set(Calendar.MILLISECOND, 0)  //毫秒
                val startMills = instance.timeInMillis
                // Ranges 0 and 1 reuse the start Calendar, so the window ends at 23:59:59.999 of
                // that same day, which is today for 0 and yesterday for 1. Ranges 2 and 3 end at
                // the end of today.
                val endCal = when(range){
                    0,1->{instance}else->{
                        Calendar.getInstance()
                    }
                }.also {
                    it.set(Calendar.HOUR_OF_DAY, 23) //小时
                    it.set(Calendar.MINUTE, 59)  //分钟
                    it.set(Calendar.SECOND, 59)  //秒
                    it.set(Calendar.MILLISECOND, 999)  //毫秒
                }
                val endMills = endCal.timeInMillis
                // INTERVAL_BEST lets the system choose the bucket sizes, which is why
                // mapUsageStats has to merge duplicate packages.
                val queryStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST,startMills,endMills)
                result = mapUsageStats(context,queryStats)
            }
            val queueMin = LinkedList<UsageMsg>()
            val sortedList = result.sortedWith(compareByDescending<UsageMsg> { it.usageTime })
            // The chart order is built from the top three, with indices 0 and 1 added at the back
            // and index 2 at the front. With times 50, 30, 20, 10 and 5, the queue becomes 20, 50,
            // 30, and the block below adds an "other" slice of 15.
            sortedList.forEachIndexed { index, usageMsg ->
                if (index > 2) return@forEachIndexed
                if (index / 2 == 0) {
                    queueMin.addLast(usageMsg)
                } else queueMin.addFirst(usageMsg)
            }
            // Every entry after the top three is summed into one "other" entry with no icon, zero
            // launches and an empty package name.
            if (sortedList.size > 3) {
                var otherTime = 0L
                sortedList.forEachIndexed { index, usageMsg ->
                    if (index <= 2) return@forEachIndexed
                    otherTime += usageMsg.usageTime
                }
                queueMin.addLast(UsageMsg(context.getString(R.string.other), null, "", otherTime,0, ""))
            }

            // This is the largest slice, which is 50 in the example and 0 for an empty list.
            val maxUsageTime=queueMin.maxByOrNull { it.usageTime }?.usageTime?:0L
            withContext(Dispatchers.Main) {
                // Because the "other" slice holds the remainder, this sum equals the total of all
                // entries, 115 in the example.
                var sumTime = 0L
                queueMin.forEach {
                    sumTime += it.usageTime
                }
                usageSummary.value = UsageChartMsg(queueMin.toList(),maxUsageTime,System.currentTimeMillis(),sumTime)
                usageList.value = sortedList
                // The second list is ordered by launch count, while usageList keeps the order by
                // foreground time.
                sortedUsage.value = result.sortedWith(compareByDescending<UsageMsg> { it.useTimes })
            }
        }
    }
}
