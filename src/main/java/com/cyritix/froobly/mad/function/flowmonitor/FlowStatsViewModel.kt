/*
 * Holds the state of the per-app data usage pages and builds their rows from Android network
 * statistics. collectUidUsage fills one of the two uid-to-bytes maps with today's traffic for a
 * network type. buildAppUsageList then reads the map that matches its mode and compares it with a
 * device total from NetworkStatsHelper. Every installed package with positive usage becomes an
 * AppUsageItem. A map must be filled before its list is built, or that list comes out empty.
 * sortMode holds the selected page, and formatTotalBytes prepares a byte count for display.
 */
package com.cyritix.froobly.mad.function.flowmonitor

import android.app.usage.NetworkStats
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyritix.froobly.mad.function.util.AppUtil
import appcontext.AppContextHolder
import appusage.AppUsageItem
import analytics.Analytics
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import flowstats.ScanSummary

class FlowStatsViewModel : ViewModel() {
    // Snapshot state, so a page composed before the load ends shows the list once it arrives.
    var appList: List<AppUsageItem> by mutableStateOf(ArrayList())
    var pendingList: List<AppUsageItem> by mutableStateOf(ArrayList())
    val isScanning = mutableStateOf<ScanSummary?>(null)
    val selectedSort = mutableStateOf<ScanSummary?>(null)
    @JvmField
    val mobileUsageLiveData = MutableLiveData<Boolean>()
    val wifiUsageLiveData = MutableLiveData<Boolean>()
    /**
     * Keyed by uid, with summed tx+rx bytes since local midnight as the value. buildAppUsageList
     * reads it when uidMode is 1.
     */
    val firstUsageByUid = HashMap<Int, Long>()
    /**
     * Same layout as the map above. buildAppUsageList reads it for any uidMode other than 1.
     */
    val secondUsageByUid = HashMap<Int, Long>()
    val sortMode = mutableIntStateOf(0)

    /**
     * Selects page 0 (mobile) or 1 (Wi-Fi). A tab tap (fromClick) is logged; a swipe only follows
     * the pager.
     */
    fun setSort(mode: Int, fromClick: Boolean) {
        sortMode.intValue = mode
        if (fromClick) {
            Analytics.logEvent("event_cellular_data_view_click")
        }
    }

    /**
     * Sums tx+rx bytes per uid into outMap for buckets from local midnight to now. If the query
     * throws, outMap keeps its previous contents, because it is cleared only after a query
     * succeeds. A null statsManager makes the !! throw, so it counts as a failed query.
     */
    fun collectUidUsage(type: Int, outMap: HashMap<Int, Long>) {
        var result: NetworkStats? = null
        try {
            val netMgr = NetworkStatsHelper.statsManager
            result = netMgr!!.querySummary(
                type,
                NetworkStatsHelper.subscriberIdFor(
                    type,
                    AppContextHolder.getApp()
                ),
                NetworkStatsHelper.startOfToday(),
                System.currentTimeMillis()
            )
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        if (result != null) {
            outMap.clear()
            // One Bucket is reused for every getNextBucket call, which overwrites its fields each
            // time.
            val reuse = NetworkStats.Bucket()
            while (result!!.hasNextBucket()) {
                result.getNextBucket(reuse)
                // A uid can appear in several buckets, so bytes accumulate. For example, buckets
                // of 300+200 and 100+0 for the same uid give 600.
                val currentBytes = outMap.get(reuse.uid)
                if (currentBytes == null) {
                    outMap.put(
                        reuse.uid,
                        reuse.txBytes + reuse.rxBytes
                    )
                } else {
                    outMap.put(
                        reuse.uid,
                        currentBytes + (reuse.txBytes + reuse.rxBytes)
                    )
                }
            }
            result.close()
        }
    }

    /**
     * Returns null when the text has no ASCII uppercase letter. Otherwise it splits the text at
     * the first one, so the number part and the unit part get separate spans.
     */
    fun formatTotalBytes(bytes: Long): SpannableStringBuilder? {
        val parts = AppUtil.formatSizeBinaryParts(bytes, false)
        var rendered = parts[0] + " " + parts[1]
        if (rendered.length > 0) {
            val ch = rendered as CharSequence
            var index = 0
            var target = -1
            // target ends at the index of the first uppercase letter, or -1 if none
            while (true) {
                if (index >= ch.length) {
                    target = -1
                    break
                }
                val c: Char = ch.get(index)
                index++
                val indexWrap = target + 1
                // '[' follows 'Z' in ASCII, so this tests for A to Z. For example, "1.5 MB" stops
                // at 'M' with target 4, which gives spans [0,4) and [4,6).
                if ('A' <= c && c < '[') {
                    target = indexWrap
                    break
                }
                target = indexWrap
            }
            if (target >= 0) {
                val span = SpannableStringBuilder(rendered)
                // Both spans are 16 dip (true means the size is in dip), and 33 is
                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                span.setSpan(
                    AbsoluteSizeSpan(
                        16,
                        true
                    ), 0, target, 33
                )
                span.setSpan(
                    AbsoluteSizeSpan(
                        16,
                        true
                    ), target, rendered.length, 33
                )
                return span
            }
        }
        return null
    }

    /**
     * uidMode 1 reads firstUsageByUid against the mobile device total. Any other value reads
     * secondUsageByUid against the Wi-Fi total.
     */
    fun buildAppUsageList(uidMode: Int): ArrayList<AppUsageItem> {
        val output = ArrayList<AppUsageItem>()
        val manager = AppContextHolder.getApp().packageManager
        val packages = manager.getInstalledPackages(0)
        packages.toString()
        if (packages.isEmpty()) {
            return output
        }
        val totalBytes = if (uidMode != 1) {
            NetworkStatsHelper.wifiTotalBytes()
        } else {
            NetworkStatsHelper.mobileTotalBytes(AppContextHolder.getApp())
        }
        for (info in packages) {
            // A package whose info fails to load is logged and skipped, and the rest of the list
            // still builds.
            try {
                val uid = info.applicationInfo!!.uid
                val usage = if (uidMode == 1) {
                    firstUsageByUid.get(uid)
                } else {
                    secondUsageByUid.get(uid)
                }
                val usageBytes = usage ?: 0L
                if (usageBytes > 0) {
                    val icon = info.applicationInfo!!.loadIcon(manager)
                    val name = info.applicationInfo!!.loadLabel(manager)
                    // Bar width is the app's share of the device total as a percentage, raised to
                    // at least 8 so small users stay visible. For example, 50 MB of 200 MB gives
                    // 25, while 5 MB gives 2.5, which becomes 8. A -1 total from a failed query
                    // gives a negative ratio, which is also raised to 8.
                    var widthRatio = ((usageBytes.toFloat() / totalBytes.toFloat()) * 100).toFloat()
                    if (widthRatio < 8.0f) {
                        widthRatio = 8.0f
                    }
                    output.add(
                        AppUsageItem(
                            name.toString(),
                            widthRatio.toInt(),
                            AppUtil.formatSizeBinary(usageBytes, false),
                            icon,
                            usageBytes
                        )
                    )
                }
            } catch (throwable2: Throwable) {
                throwable2.printStackTrace()
            }
        }
        return output
    }
}
