package com.ralrobex.garbagescanner.scanner

import android.content.Context
import android.os.Environment
import callback.ScanCallback
import kotlinx.coroutines.CoroutineScope
import scanmodel.GarbageInfo
import java.io.File

/**
 * What the five scanners share: a cancel flag, the entries found so far and the walker in use.
 */
abstract class GarbageScanner {
    @Volatile
    var cancelled = false
    val results = ArrayList<GarbageInfo>()
    var currentStorage: StorageItem? = null

    /** Scans and reports one group through [scanCallback], or nothing once cancelled. */
    abstract suspend fun scan(scope: CoroutineScope, context: Context, scanCallback: ScanCallback)

    fun cancel() {
        cancelled = true
    }

    protected val externalRoot: File
        get() = Environment.getExternalStorageDirectory()
}
