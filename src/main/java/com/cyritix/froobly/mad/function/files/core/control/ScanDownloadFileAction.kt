/*
 * Scans <internal storage>/Download through scanDirectory when that path exists, passing null as
 * the counter. When the directory is missing, the method does nothing.
 */
package com.cyritix.froobly.mad.function.files.core.control

import com.simplemobiletools.commons.extensions.internalStoragePath
import logging.DebugLog

import java.io.File

/**
 * 扫描下载目录文件
 */
internal class ScanDownloadFileAction(private val provider: FileDataProvider) : () -> Unit {
    override fun invoke() {
        val downloadPath = "${provider.appContext.internalStoragePath}/Download"
        val downloadDir = File(downloadPath)
        if (downloadDir.exists()) {
            DebugLog.log()
            FileDataProvider.scanDirectory(provider, downloadDir, null)
        }
    }
}
