/*
 * Reads the type-2 rows, posts them to photoLiveData, and passes them to sumMediaSizes. Only with
 * all-files access does it go on to scan the video content URI with type 2.
 */
package com.cyritix.froobly.mad.function.files.core.control

import android.provider.MediaStore

import com.cyritix.froobly.mad.function.files.core.extensions.FileExtensions

import appcontext.AppContextHolder
import app.util.AppUtils

/** 视频：DB 读取 → 推送 → 汇总 → 有权限则启动 URI 扫描 */
internal class LoadVideoAction(private val provider: FileDataProvider) : () -> Unit {
    override fun invoke() {
        val videoFiles = FileExtensions.mediaDatabase(provider.appContext).filesByType(2)
        provider.photoLiveData.postValue(videoFiles)
        FileDataProvider.sumMediaSizes(provider, videoFiles)
        // Without all-files access, only the stored rows are published.
        if (AppUtils.hasAllFilesAccess(AppContextHolder.context())) {
            provider.scanFilesByUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2)
        }
    }
}
