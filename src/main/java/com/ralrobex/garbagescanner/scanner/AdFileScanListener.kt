package com.ralrobex.garbagescanner.scanner

import android.content.Context
import callback.ScanCallback
import com.ralrobex.garbagescanner.utils.GarbageUtils
import garbagemodel.PathGarbageInfo
import items.AdGarbageFile
import scanmodel.GarbageInfo
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicLong

/**
 * Adds up the files under one ad folder; at the end of the walk a folder holding bytes becomes one
 * entry of the scanner's results, and the latch is released.
 */
class AdFileScanListener(
    private val tempResults: ArrayList<GarbageInfo>,
    private val scannedCount: AtomicLong,
    private val file: AdGarbageFile,
    private val context: Context,
    private val scanner: AdGarbageScanner,
    private val scanCallback: ScanCallback,
    private val doneSignal: CountDownLatch,
) : StorageItem.ScanListener {
    private var size = 0L

    override fun onFile(file: File) {
        val length = file.length()
        size += length
        scannedCount.addAndGet(length)
        scanCallback.onScan(file.absolutePath, length)
    }

    override fun onFinish() {
        try {
            if (size > 0 && !scanner.cancelled) {
                val app = GarbageUtils.appInfo(context, file.packageName)
                val name = file.appName ?: app?.first ?: File(file.filePath).name
                val item = PathGarbageInfo(name, file.filePath, size, app?.second)
                scanner.results.add(item)
                tempResults.add(item)
            }
        } finally {
            doneSignal.countDown()
        }
    }
}
