/*
 * Reads the type-8 rows from the media database and posts them to audioLiveData; it starts no scan
 * and computes no size total.
 */
package com.cyritix.froobly.mad.function.files.core.control

import com.cyritix.froobly.mad.function.files.core.extensions.FileExtensions

/** 音频：DB 读取 → 推送 */
internal class LoadAudioAction(private val provider: FileDataProvider) : () -> Unit {
    override fun invoke() {
        val audioFiles = FileExtensions.mediaDatabase(provider.appContext).filesByType(8)
        provider.audioLiveData.postValue(audioFiles)
    }
}
