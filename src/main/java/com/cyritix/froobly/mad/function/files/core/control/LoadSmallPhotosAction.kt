/*
 * Reads the database's smallPhotos query and posts the list to apkLiveData; nothing else is
 * triggered.
 */
package com.cyritix.froobly.mad.function.files.core.control

import com.cyritix.froobly.mad.function.files.core.extensions.FileExtensions

/** 小图：DB 读取 → 推送 apkLiveData */
internal class LoadSmallPhotosAction(private val provider: FileDataProvider) : () -> Unit {
    override fun invoke() {
        val smallPhotos = FileExtensions.mediaDatabase(provider.appContext).smallPhotos()
        provider.apkLiveData.postValue(smallPhotos)
    }
}
