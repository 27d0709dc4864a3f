/*
 * Reads the type-16 rows, posts them to documentLiveData, and then hands the same list to
 * FileDataProvider.sumMediaSizes; no disk scan follows.
 */
package com.cyritix.froobly.mad.function.files.core.control

import com.cyritix.froobly.mad.function.files.core.extensions.FileExtensions

/** 文档：DB 读取 → 推送 → 汇总文档大小 */
internal class LoadDocumentAction(private val provider: FileDataProvider) : () -> Unit {
    override fun invoke() {
        val documentFiles = FileExtensions.mediaDatabase(provider.appContext).filesByType(16)
        provider.documentLiveData.postValue(documentFiles)
        FileDataProvider.sumMediaSizes(provider, documentFiles)
    }
}
