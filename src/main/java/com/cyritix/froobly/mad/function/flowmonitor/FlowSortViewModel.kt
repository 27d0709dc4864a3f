/*
 * Loads one network's usage in the background and publishes it to FlowStatsViewModel. A type of 2
 * selects the Wi-Fi branch and any other value the cellular one. Each branch reads a total,
 * today's received and transmitted bytes and the month's combined bytes, fills a per-uid map
 * through collectUidUsage, and formats the four figures into a ScanSummary. The per-app list is
 * then built, sorted largest first and stored with the summary in either the Wi-Fi or the cellular
 * fields, so callers load both types to fill the screen.
 */
package com.cyritix.froobly.mad.function.flowmonitor

import appcontext.AppContextHolder
import appusage.AppUsageItem
import flowstats.ScanSummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

fun FlowStatsViewModel.loadFlowList(type: Int) {
    // Each call starts its own MainScope coroutine on the IO dispatcher, so the stats queries run
    // off the main thread and two calls run concurrently.
    MainScope().launch(Dispatchers.IO) {
        val isWifi = type == 2
        var totalBytes = -1L

        val summary: ScanSummary = if (!isWifi) {
            // 蜂窝
            val context = AppContextHolder.getApp()
            totalBytes = NetworkStatsHelper.mobileTotalBytes(context)

            // Every query is wrapped in runCatching and falls back to -1L when it throws or when
            // the manager or result is null, so one failed query does not stop the others.
            val today =
                runCatching {
                    NetworkStatsHelper.statsManager?.querySummaryForDevice(
                        0,
                        NetworkStatsHelper.subscriberIdFor(0, AppContextHolder.getApp()),
                        NetworkStatsHelper.startOfToday(),
                        System.currentTimeMillis()
                    )?.rxBytes
                }.getOrNull() ?: -1L
            // Covers the same window as today, but this value is the transmitted count.
            val rxBytes = runCatching {
                NetworkStatsHelper.statsManager?.querySummaryForDevice(
                    0,
                    NetworkStatsHelper.subscriberIdFor(0, AppContextHolder.getApp()),
                    NetworkStatsHelper.startOfToday(),
                    System.currentTimeMillis()
                )?.txBytes
            }.getOrNull() ?: -1L
            // The month figure sums received and transmitted bytes from startOfMonth to now.
            val month =
                runCatching {
                    NetworkStatsHelper.statsManager?.querySummaryForDevice(
                        0,
                        NetworkStatsHelper.subscriberIdFor(0, NetworkStatsHelper.app),
                        NetworkStatsHelper.startOfMonth(),
                        System.currentTimeMillis()
                    )?.let { it.rxBytes + it.txBytes }
                }.getOrNull() ?: -1L

            collectUidUsage(0, this@loadFlowList.firstUsageByUid)

            ScanSummary(
                formatTotalBytes(totalBytes),
                formatTotalBytes(today),
                formatTotalBytes(rxBytes),
                formatTotalBytes(month)
            )
        } else {
            totalBytes = NetworkStatsHelper.wifiTotalBytes()
            val today =
                runCatching {
                    // The Wi-Fi queries use network type 1 with an empty subscriber id, where the
                    // cellular queries use 0 with the id from subscriberIdFor.
                    NetworkStatsHelper.statsManager?.querySummaryForDevice(
                        1,
                        "",
                        NetworkStatsHelper.startOfToday(),
                        System.currentTimeMillis()
                    )?.rxBytes
                }.getOrNull() ?: -1L
            val rxBytes = runCatching {
                NetworkStatsHelper.statsManager?.querySummaryForDevice(
                    1,
                    "",
                    NetworkStatsHelper.startOfToday(),
                    System.currentTimeMillis()
                )?.txBytes
            }.getOrNull() ?: -1L
            val month =
                runCatching {
                    NetworkStatsHelper.statsManager?.querySummaryForDevice(
                        1,
                        "",
                        NetworkStatsHelper.startOfMonth(),
                        System.currentTimeMillis()
                    )?.let { it.rxBytes + it.txBytes }
                }.getOrNull() ?: -1L

            collectUidUsage(1, this@loadFlowList.secondUsageByUid)

            ScanSummary(
                formatTotalBytes(totalBytes),
                formatTotalBytes(today),
                formatTotalBytes(rxBytes),
                formatTotalBytes(month)
            )
        }

        // A failure while building the list is printed and replaced by an empty list, so the
        // summary is still published.
        val appList = runCatching {
            buildAppUsageList(type)
        }.getOrElse { ex ->
            ex.printStackTrace()
            ArrayList<AppUsageItem>()
        }
        if (appList.isNotEmpty()) {
            // Largest usage first; entries without a value compare as equal
            appList.sortWith(Comparator<AppUsageItem> { stats, stats2 ->
                val amount: Long = stats.usedBytes ?: return@Comparator 0
                // Example: comparing 500 with 200 gives -1, so the 500-byte app sorts before the
                // 200-byte one.
                val thanValue = stats2.usedBytes ?: return@Comparator 0
                when {
                    amount > thanValue -> -1
                    amount < thanValue -> 1
                    else -> 0
                }
            })
        }
        // Wi-Fi results go to selectedSort and pendingList, and cellular ones go to isScanning and
        // appList.
        if (type == 2) {
            selectedSort.value = summary
            pendingList = appList
        } else {
            isScanning.value = summary
            this@loadFlowList.appList = appList
        }
    }
}
