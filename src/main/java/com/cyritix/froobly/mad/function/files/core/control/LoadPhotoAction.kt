/*
 * Reads the type-1 rows, posts them to videoLiveData, and passes them to sumMediaSizes. With
 * all-files access it then scans the images content URI with type 1.
 */
package com.cyritix.froobly.mad.function.files.core.control

import android.provider.MediaStore

import com.cyritix.froobly.mad.function.files.core.extensions.FileExtensions

import appcontext.AppContextHolder
import app.util.AppUtils

/** 图片：DB 读取 → 推送 → 汇总 → 有权限则启动 URI 扫描 */
internal class LoadPhotoAction(private val provider: FileDataProvider) : () -> Unit {
    override fun invoke() {
        val photoFiles =FileExtensions.mediaDatabase(provider.appContext).filesByType(1)
        provider.videoLiveData.postValue(photoFiles)
        FileDataProvider.sumMediaSizes(provider, photoFiles)
        // Without all-files access, only the stored rows are published.
        if (AppUtils.hasAllFilesAccess(AppContextHolder.context())) {
            provider.scanFilesByUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)
        }
    }
}
