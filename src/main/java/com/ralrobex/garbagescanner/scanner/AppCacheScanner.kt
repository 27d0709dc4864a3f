/*
 * Sums the files under Android/data/<package>/cache on external storage for each installed
 * package. A folder holding at least one byte becomes one entry, with the app's label (or the bare
 * package name when appInfo returns null) and its icon. Each folder is walked by a fresh
 * StorageItem kept in currentStorage.
 */
package com.ralrobex.garbagescanner.scanner

import android.content.Context
import callback.ScanCallback
import com.ralrobex.garbagescanner.model.ScanItemType
import com.ralrobex.garbagescanner.utils.GarbageUtils
import garbagemodel.AppGarbageInfo
import garbagemodel.GarbageGroupItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.io.File

/**
 * App caches: the external cache folder (Android/data/<package>/cache) of every installed app
 * that holds bytes, one entry per app.
 */
class AppCacheScanner : GarbageScanner() {
    override suspend fun scan(scope: CoroutineScope, context: Context, scanCallback: ScanCallback) {
        results.clear()
        val pm = context.packageManager
        for (pkg in pm.getInstalledPackages(0)) {
            // Checked once per package, so a cancel takes effect between folders, never inside
            // one, and then no group is reported.
            if (cancelled || !scope.isActive) return
            val cacheDir = File(externalRoot, "Android/data/${pkg.packageName}/cache")
            // Packages without an external cache folder are skipped before any walk.
            if (!cacheDir.isDirectory) continue
            var size = 0L
            currentStorage = StorageItem().apply { paths = arrayOf(cacheDir.absolutePath) }
            currentStorage?.scan(object : StorageItem.ScanListener {
                override fun onFile(file: File) {
                    size += file.length()
                    scanCallback.onScan(file.absolutePath, file.length())
                }

                override fun onFinish() {}
            })
            // A folder that holds only empty files, or none at all, gives no entry.
            if (size <= 0) continue
            val app = GarbageUtils.appInfo(context, pkg.packageName)
            results.add(AppGarbageInfo(app?.first ?: pkg.packageName, cacheDir.absolutePath, size, app?.second))
        }
        if (cancelled || !scope.isActive) return
        val group = GarbageGroupItem(ScanItemType.CACHE_GARBAGE, ArrayList(results))
        group.size = GarbageUtils.getTotalSize(results)
        group.selectedSize = group.size
        scanCallback.onResult(group)
    }
}
