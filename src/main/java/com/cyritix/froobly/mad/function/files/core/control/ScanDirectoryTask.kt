/*
 * Scans one directory through FileDataProvider.scanDirectory, then decrements the optional pending
 * counter after the scan returns; a null counter is skipped.
 */
package com.cyritix.froobly.mad.function.files.core.control

import logging.DebugLog

import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * 扫描指定目录
 */
internal fun FileDataProvider.scanDirectoryTask(file: File, count: AtomicInteger?) {
    FileDataProvider.scanDirectory(this, file, count)
    count?.let {
        val remaining = it.decrementAndGet()
        DebugLog.log(remaining)
    }
}
