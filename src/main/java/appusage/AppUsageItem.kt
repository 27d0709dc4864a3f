package appusage

import android.graphics.drawable.Drawable

/**
 * One app's data use on the flow-monitor list: label, bar width in percent of the device total,
 * formatted bytes, icon and the raw byte count the list is sorted by.
 */
data class AppUsageItem(
    val appName: String?,
    val percent: Int,
    val usageText: String?,
    val icon: Drawable?,
    val usedBytes: Long?,
)
