/*
 * Re-publishes every category from the media database in one pass. Eight lists are posted as each
 * is read, then the duplicate candidates are grouped by fileMd5 and posted, and the size totals
 * come last. The type numbers and LiveData targets match the single-category Load actions, except
 * that sizeLiveData gets type-129 rows here, while LoadApkFileAction fills it from its .apk path
 * query.
 */
package com.cyritix.froobly.mad.function.files.core.control

import com.cyritix.froobly.mad.function.files.core.extensions.FileExtensions
import com.cyritix.froobly.mad.function.files.core.models.Medium
import com.cyritix.froobly.mad.function.files.core.utils.fileMd5

import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * 重新加载所有数据到 LiveData（从数据库读取）
 */
internal class ReloadAllDataAction(private val provider: FileDataProvider) : () -> Unit {
    override fun invoke() {
        val database =FileExtensions.mediaDatabase(provider.appContext)

        // Each list is posted as soon as its query returns, so observers can receive audio before
        // the later lists have been read.
        val audioFiles = database.filesByType(8)
        provider.audioLiveData.postValue(audioFiles)

        val photoFiles = database.filesByType(2)
        provider.photoLiveData.postValue(photoFiles)

        val videoFiles = database.filesByType(1)
        provider.videoLiveData.postValue(videoFiles)

        val downloadFiles = database.downloads()
        provider.downloadLiveData.postValue(downloadFiles)

        val docFiles = database.filesByType(16)
        provider.documentLiveData.postValue(docFiles)

        val smallPhotos = database.smallPhotos()
        provider.apkLiveData.postValue(smallPhotos)

        val bigFiles = database.bigFiles()
        provider.duplicateLiveData.postValue(bigFiles)

        val apkFiles = database.filesByType(129)
        provider.sizeLiveData.postValue(apkFiles)

        val duplicateFiles = database.duplicates()
        val duplicateGroupMap = LinkedHashMap<String, ArrayList<Medium>>()
        // Hashing starts only after all eight plain lists have been posted, so those lists are not
        // held back by it.
        for (item in duplicateFiles) {
            val md5 = fileMd5(File(item.path))
            val existing = duplicateGroupMap[md5]
            if (existing != null) {
                existing.add(item)
            } else {
                val list = ArrayList<Medium>()
                list.add(item)
                duplicateGroupMap[md5] = list
            }
        }

        // Groups holding a single file are dropped; only hashes shared by at least two paths reach
        // buildDuplicateFiles.
        val filteredGroupMap = LinkedHashMap<String, ArrayList<Medium>>()
        for ((key, value) in duplicateGroupMap) {
            if (value.size > 1) {
                filteredGroupMap.put(key, value)
            }
        }

        val duplicateFilesResult = FileDataProvider.buildDuplicateFiles(provider, filteredGroupMap)
        provider.bigDataLiveData.postValue(duplicateFilesResult)
        FileDataProvider.sumDuplicateSizes(provider, duplicateFilesResult)
        // Totals are computed for the video, photo and document lists after the duplicate total;
        // audio, downloads and the other lists get no total here.
        FileDataProvider.sumMediaSizes(provider, videoFiles)
        FileDataProvider.sumMediaSizes(provider, photoFiles)
        FileDataProvider.sumMediaSizes(provider, docFiles)
    }
}
