package com.ralrobex.garbagescanner.utils

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import scanmodel.GarbageInfo
import java.io.File

object GarbageUtils {
    /** A path is worth scanning when it names something that exists on storage. */
    @JvmStatic
    fun isValidPath(context: Context, path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    @JvmStatic
    fun getTotalSize(list: List<GarbageInfo>): Long = list.sumOf { it.size }

    /** Label and icon of an installed app, or null when it is not installed. */
    @JvmStatic
    fun appInfo(context: Context, packageName: String?): Pair<String, Drawable?>? {
        if (packageName.isNullOrEmpty()) return null
        val pm = context.packageManager
        return try {
            val info = pm.getApplicationInfo(packageName, 0)
            Pair(pm.getApplicationLabel(info).toString(), pm.getApplicationIcon(info))
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
