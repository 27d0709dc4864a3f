package com.cyritix.froobly.mad.function.files.core.control

import logging.DebugLog

import java.io.File

/**
 * 扫描下载目录文件
 */
internal class ScanDownloadFileAction(private val provider: FileDataProvider) : () -> Unit {
    override fun invoke() {
        val downloadPath = "${com.bumptech.glide.e_2.G(provider.appContext)}/Download"
        val downloadDir = File(downloadPath)
        if (downloadDir.exists()) {
            DebugLog.log()
            // No counter is passed, so this scan changes no scan count.
            provider.scanDirectory(downloadDir, null)
        }
    }
}
