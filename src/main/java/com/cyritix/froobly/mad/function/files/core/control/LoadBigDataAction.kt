/*
 * Reads the database's bigFiles query and posts the result to duplicateLiveData; no scan or size
 * total follows.
 */
package com.cyritix.froobly.mad.function.files.core.control

import com.cyritix.froobly.mad.function.files.core.extensions.FileExtensions

/** 大文件：DB 读取 → 推送 duplicateLiveData */
internal class LoadBigDataAction(private val provider: FileDataProvider) : () -> Unit {
    override fun invoke() {
        val bigFiles = FileExtensions.mediaDatabase(provider.appContext).bigFiles()
        provider.duplicateLiveData.postValue(bigFiles)
    }
}
