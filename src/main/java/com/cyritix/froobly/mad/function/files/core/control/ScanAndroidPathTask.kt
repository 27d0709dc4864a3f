/*
 * Scans <internal storage>/Android through scanDirectory when it exists as a directory. It then
 * decrements the given counter whether or not a scan took place, so a caller counting pending
 * tasks sees this one finish.
 */
package com.cyritix.froobly.mad.function.files.core.control

import com.simplemobiletools.commons.extensions.internalStoragePath
import logging.DebugLog

import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * 扫描 Android 目录
 */
internal fun FileDataProvider.scanAndroidPathTask(count: AtomicInteger?) {
    val androidDir = File("${appContext.internalStoragePath}/Android")
    DebugLog.log()
    if (androidDir.exists() && androidDir.isDirectory) {
        DebugLog.log()
        FileDataProvider.scanDirectory(this, androidDir, count)
    }
    // A null counter means there is nothing to decrement.
    count?.let {
        val remaining = it.decrementAndGet()
        DebugLog.log(remaining)
    }
}
