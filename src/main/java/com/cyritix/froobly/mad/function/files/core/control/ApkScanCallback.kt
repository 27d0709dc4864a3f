package com.cyritix.froobly.mad.function.files.core.control

import com.cyritix.froobly.mad.function.files.core.extensions.FileExtensions
import com.cyritix.froobly.mad.function.files.core.models.Medium
import model.ApkFileInfo
import java.io.File

/**
 * Stores the archives the APK scan could read as type-129 rows, then posts every `.apk` row of
 * the index to sizeLiveData (the list LoadApkFileAction posts).
 */
class ApkScanCallback(private val provider: FileDataProvider) {
    fun onApkScanned(apks: List<ApkFileInfo>) {
        val rows = apks.mapTo(ArrayList()) {
            Medium(
                null, it.label, it.path, File(it.path).parent ?: "", it.lastModified, it.lastModified,
                it.size, Medium.TYPE_APK, 0, false, 0L, "",
            )
        }
        if (rows.isNotEmpty()) {
            provider.saveMediaList(rows)
        }
        provider.sizeLiveData.postValue(FileExtensions.mediaDatabase(provider.appContext).apkFiles())
    }
}
