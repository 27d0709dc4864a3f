/*
 * Treats each folder directly under Android/data and Android/obb as residue when its name contains
 * a dot and matches no installed package. The files in such a folder are summed, and a folder
 * holding bytes becomes one entry named after the folder, without an icon. The installed names are
 * read once into a set before either parent folder is walked.
 */
package com.ralrobex.garbagescanner.scanner

import android.content.Context
import callback.ScanCallback
import com.ralrobex.garbagescanner.model.ScanItemType
import com.ralrobex.garbagescanner.utils.GarbageUtils
import garbagemodel.GarbageGroupItem
import garbagemodel.PathGarbageInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.io.File

/**
 * Uninstall residue: folders under Android/data and Android/obb named after a package that is no
 * longer installed.
 */
class UnloadResidueScanner : GarbageScanner() {
    override suspend fun scan(scope: CoroutineScope, context: Context, scanCallback: ScanCallback) {
        results.clear()
        val installed = context.packageManager.getInstalledPackages(0).map { it.packageName }.toSet()
        for (parent in listOf("Android/data", "Android/obb")) {
            // A parent folder that cannot be listed is skipped, and the other parent is still
            // scanned.
            val dirs = File(externalRoot, parent).listFiles() ?: continue
            for (dir in dirs) {
                if (cancelled || !scope.isActive) return
                // Example: "com.example.old", if not installed, is walked, while "cache" is
                // skipped because its name has no dot.
                if (!dir.isDirectory || dir.name in installed || !dir.name.contains('.')) continue
                var size = 0L
                currentStorage = StorageItem().apply { paths = arrayOf(dir.absolutePath) }
                currentStorage?.scan(object : StorageItem.ScanListener {
                    override fun onFile(file: File) {
                        size += file.length()
                        scanCallback.onScan(file.absolutePath, file.length())
                    }

                    override fun onFinish() {}
                })
                // A package left behind in both data and obb gives two separate entries with the
                // same name.
                if (size > 0) results.add(PathGarbageInfo(dir.name, dir.absolutePath, size, null))
            }
        }
        if (cancelled || !scope.isActive) return
        val group = GarbageGroupItem(ScanItemType.UNLOAD_RESIDUE, ArrayList(results))
        group.size = GarbageUtils.getTotalSize(results)
        group.selectedSize = group.size
        scanCallback.onResult(group)
    }
}
