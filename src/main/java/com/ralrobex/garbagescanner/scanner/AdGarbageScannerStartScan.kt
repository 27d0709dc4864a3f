/*
 * Reads rows whose garbagetype contains "Ad" from file_path_info_clean and keeps the distinct
 * paths that pass validation. It then scans each kept path through the shared StorageItem and
 * reports one AD_GARBAGE group to the callback. Each scan gets its own AdFileScanListener and
 * latch, so the paths are scanned strictly one after another. If the scan is cancelled or the
 * scope is no longer active, no result is reported.
 */
package com.ralrobex.garbagescanner.scanner

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import callback.ScanCallback
import com.ralrobex.garbagescanner.model.ScanItemType
import com.ralrobex.garbagescanner.utils.GarbageUtils
import com.ralrobex.garbagescanner.db.GarbagePathDbHelper
import items.AdGarbageFile
import garbagemodel.GarbageGroupItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import scanmodel.GarbageInfo
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicLong

internal suspend fun AdGarbageScanner.startScan(
    scope: CoroutineScope, context: Context, scanCallback: ScanCallback
) {
    // Holds the distinct, validated records that will be scanned, in query order.
    val unloadResidueFileArrayList: ArrayList<AdGarbageFile> = ArrayList<AdGarbageFile>()
    val helper = GarbagePathDbHelper(context)
    val externalPath = Environment.getExternalStorageDirectory().absolutePath
    val arrayList: ArrayList<AdGarbageFile> = ArrayList<AdGarbageFile>()
    // Any exception while querying is swallowed, so a failed read just yields fewer rows or none.
    try {
        helper.readableDatabase
            .query("file_path_info_clean", null, "garbagetype LIKE ?", arrayOf("%Ad%"), null, null, null)
            .use { query ->
                if (query != null && query.moveToFirst()) {
                    do {
                        // The integer id is widened to Long for the AdGarbageFile constructor.
                        val n = query.getInt(query.getColumnIndex("id")).toLong()
                        val string = query.getString(query.getColumnIndex("packageName"))
                        val string2 = query.getString(query.getColumnIndex("appName"))
                        val unloadResidueFile = AdGarbageFile(query.getString(query.getColumnIndex("filePath")), n, string)
                        unloadResidueFile.appName = string2
                        arrayList.add(unloadResidueFile)
                    } while (query.moveToNext())
                }
            }
    } catch (ignored: Exception) {
    }
    // Closes the database after all rows are read, since use only closed the cursor.
    helper.readableDatabase.close()
    for (unloadSystemFile in arrayList) {
        if (GarbageUtils.isValidPath(context, unloadSystemFile.filePath)) {
            // Duplicates are found with contains, so this check depends on how AdGarbageFile
            // defines equality.
            if (unloadResidueFileArrayList.contains(unloadSystemFile)) continue
            // A record that names the external storage root itself is skipped.
            if (!TextUtils.equals(externalPath, unloadSystemFile.filePath)) {
                // Breaking here still reaches the check below, which then skips reporting.
                if (cancelled) break
                unloadResidueFileArrayList.add(unloadSystemFile)
            }
        }
    }
    // Only report while the coroutine scope is still active
    if (!cancelled && scope.isActive) {
        if (!unloadResidueFileArrayList.isEmpty()) {
            results.clear()
            currentStorage = StorageItem()
            val tempResults = ArrayList<GarbageInfo>()

            // One counter is shared by every path's listener, so its count accumulates across all
            // scans.
            val scannedCount = AtomicLong(0)
            for (file in unloadResidueFileArrayList) {
                // Cancelling in the middle of this loop returns without ever calling onResult.
                if (cancelled) return

                // A new latch for each path, and the await below holds this thread until the latch
                // is counted down before the next path starts.
                val doneSignal = CountDownLatch(1)

                currentStorage?.filter = null
                currentStorage?.paths = arrayOf(file.filePath)
                currentStorage?.scan(
                    AdFileScanListener(tempResults, scannedCount, file, context, this, scanCallback, doneSignal)
                )
                doneSignal.await()
            }
            // The group is built from the results field cleared above, not from tempResults, and
            // selectedSize equals size, so every item starts out selected.
            val groupInfo = GarbageGroupItem(ScanItemType.AD_GARBAGE, results)
            groupInfo.size = GarbageUtils.getTotalSize(results)
            groupInfo.selectedSize = groupInfo.size
            scanCallback.onResult(groupInfo)
        } else {
            // When no valid path remains, the callback still receives an empty AD_GARBAGE group.
            scanCallback.onResult(GarbageGroupItem(ScanItemType.AD_GARBAGE, emptyList()))
        }
    }
}
