/*
 * Collects log and temporary files, one entry per file, named after the file and without an icon.
 * The walk covers every top-level entry of external storage except Android, and the result goes
 * out as the NORMAL_GARBAGE group.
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
 * Rubbish: log and temporary files on external storage outside the Android folder.
 */
class NormalGarbageScanner : GarbageScanner() {
    override suspend fun scan(scope: CoroutineScope, context: Context, scanCallback: ScanCallback) {
        results.clear()
        val roots = externalRoot.listFiles()?.filter { it.name != "Android" } ?: emptyList()
        currentStorage = StorageItem().apply {
            // The extension is the text after the last dot, lowercased: "run.LOG" matches, while
            // "run.log.gz" does not, because its extension is "gz".
            filter = FileFilter { it.extension.lowercase() in RUBBISH_EXTENSIONS }
            paths = roots.map { it.absolutePath }.toTypedArray()
        }
        currentStorage?.scan(object : StorageItem.ScanListener {
            override fun onFile(file: File) {
                // Once cancelled, the remaining files are still walked but are no longer reported
                // or collected.
                if (cancelled) return
                scanCallback.onScan(file.absolutePath, file.length())
                results.add(FileGarbageInfo(file.name, file.absolutePath, file.length(), null))
            }

            override fun onFinish() {}
        })
        // Nothing is reported after a cancel or when the scope has ended, not even the files
        // already found.
        if (cancelled || !scope.isActive) return
        val group = GarbageGroupItem(ScanItemType.NORMAL_GARBAGE, ArrayList(results))
        group.size = GarbageUtils.getTotalSize(results)
        group.selectedSize = group.size
        scanCallback.onResult(group)
    }

    private companion object {
        val RUBBISH_EXTENSIONS = setOf("log", "tmp", "temp")
    }
}
