/*
 * Posts the stored download rows to downloadLiveData first. Only when all-files access is granted
 * does it then ask the provider to scan the Download directory, so the stored list is always
 * posted before any scan.
 */
package com.cyritix.froobly.mad.function.files.core.control

import com.cyritix.froobly.mad.function.files.core.extensions.FileExtensions

import appcontext.AppContextHolder
import app.util.AppUtils

/** 下载：DB 读取 → 推送 → 触发下载目录扫描 */
internal class LoadDownloadAction(private val provider: FileDataProvider) : () -> Unit {
    override fun invoke() {
        val downloadFiles = FileExtensions.mediaDatabase(provider.appContext).downloads()
        provider.downloadLiveData.postValue(downloadFiles)
        if (AppUtils.hasAllFilesAccess(AppContextHolder.context())) {
            provider.scanDownloadFile()
        }
    }
}
