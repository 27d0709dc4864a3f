/*
 * Collects every file ending in .apk, in any letter case, found by walking the top-level entries
 * of external storage other than Android, and reports them as one INSTALL_PACKAGE group. Each file
 * is read as a package archive; when that works, the entry takes the package's label and icon,
 * otherwise the file name and no icon. The walk runs on the calling coroutine through the
 * StorageItem held in currentStorage.
 */
package com.ralrobex.garbagescanner.scanner

import android.content.Context
import callback.ScanCallback
import com.ralrobex.garbagescanner.model.ScanItemType
import com.ralrobex.garbagescanner.utils.GarbageUtils
import garbagemodel.FileGarbageInfo
import garbagemodel.GarbageGroupItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.io.File
import java.io.FileFilter

/**
 * Install packages: every .apk file on external storage outside the Android folder, named by the
 * package's label when the archive can be read.
 */
class ApkFileScanner : GarbageScanner() {
    override suspend fun scan(scope: CoroutineScope, context: Context, scanCallback: ScanCallback) {
        results.clear()
        val pm = context.packageManager
        // When external storage cannot be listed, roots is empty: nothing is walked, and an empty
        // group with size 0 is still reported.
        val roots = externalRoot.listFiles()?.filter { it.name != "Android" } ?: emptyList()
        currentStorage = StorageItem().apply {
            filter = FileFilter { it.name.endsWith(".apk", ignoreCase = true) }
            paths = roots.map { it.absolutePath }.toTypedArray()
        }
        currentStorage?.scan(object : StorageItem.ScanListener {
            override fun onFile(file: File) {
                // After cancel the walk still runs to its end, but no further file is reported or
                // collected.
                if (cancelled) return
                scanCallback.onScan(file.absolutePath, file.length())
                // Pointing both source paths at the archive lets the label and icon be loaded from
                // the uninstalled file itself.
                val info = pm.getPackageArchiveInfo(file.absolutePath, 0)?.applicationInfo?.apply {
                    sourceDir = file.absolutePath
                    publicSourceDir = file.absolutePath
                }
                val name = info?.let { pm.getApplicationLabel(it).toString() } ?: file.name
                results.add(FileGarbageInfo(name, file.absolutePath, file.length(), info?.loadIcon(pm)))
            }

            override fun onFinish() {}
        })
        if (cancelled || !scope.isActive) return
        // The copy keeps the group's list apart from results, which the next scan clears.
        val group = GarbageGroupItem(ScanItemType.INSTALL_PACKAGE, ArrayList(results))
        group.size = GarbageUtils.getTotalSize(results)
        group.selectedSize = group.size
        scanCallback.onResult(group)
    }
}
