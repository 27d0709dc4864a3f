package com.cyritix.froobly.mad.function.files.core.control

import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore

import com.cyritix.froobly.mad.function.files.core.extensions.FileExtensions
import com.cyritix.froobly.mad.function.files.core.models.Medium

import logging.DebugLog

import java.io.File
import java.util.ArrayList

/**
 * 通过 URI 分页扫描媒体文件
 */
internal fun FileDataProvider.scanFilesByUriTask(uri: Uri, type: Int) {
    // Each scan pages with its own stage: scans of the same kind run at once (the scan screen and
    // the list both load), and a shared stage made one skip the first page and drop every row.
    var scanStage = 1
    var cursor: Cursor? = null
    var integer: Int?
    // Every page's rows, so rows of earlier pages are not taken for gone when a later page is
    // compared with the store.
    val scannedMedia = ArrayList<Medium>()
    do {
        // Paging offset. With scanTimeoutSeconds = 500, stage 1 starts at 0 and stage 3 at 1000.
        val startId = (scanStage - 1) * scanTimeoutSeconds
        val queryArgs = Bundle().apply {
            putInt("android:query-arg-limit", scanTimeoutSeconds)
            putInt("android:query-arg-offset", startId)
        }
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.TITLE,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATE_MODIFIED,
        )
        // API 26+ passes limit and offset as query arguments. Older versions append LIMIT/OFFSET
        // to the sort order.
        cursor = if (Build.VERSION.SDK_INT >= 26) {
            appContext.contentResolver.query(uri, projection, queryArgs, null)
        } else {
            val sortOrder = "${MediaStore.Images.Media.DATE_MODIFIED} ASC LIMIT $scanTimeoutSeconds OFFSET $startId"
            appContext.contentResolver.query(uri, projection, null, null, sortOrder)
        }
        val startTime = System.currentTimeMillis()
        if (cursor != null) {
            val mediaType = type
            val titleIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE)
            val dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            val sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
            val modifiedIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)
            val mediaList = ArrayList<Medium>()
            while (cursor.moveToNext()) {
                try {
                    // A null path or title throws here, and the catch below skips that row.
                    val path: String = cursor.getString(dataIndex)
                    val name: String = cursor.getString(titleIndex)
                    val size = cursor.getLong(sizeIndex)
                    var modified = cursor.getLong(modifiedIndex)
                    // Values at or below this threshold are replaced by the file's own timestamp.
                    if (modified <= 315504000000L) {
                        try {
                            modified = File(path).lastModified()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // A path with no slash makes substring throw, so that row is skipped.
                    val parentPath = path.substring(0, path.lastIndexOf("/"))
                    val file = File(path)
                    // Empty or missing files are never stored.
                    if (file.length() == 0L || !file.exists()) {
                        DebugLog.log()
                    } else {
                        val medium = Medium(
                            id = null,
                            name = name,
                            path = path,
                            parentPath = parentPath,
                            modified = modified,
                            taken = modified,
                            size = size,
                            type = mediaType,
                            videoDuration = 0,
                            isFavorite = false,
                            deletedTS = 0L,
                            fileMd5 = ""
                        )
                        mediaList.add(medium)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Each page is saved; the stored rows are compared with all pages after the loop.
            saveMediaList(mediaList)
            val elapsed = (System.currentTimeMillis() - startTime) / 1000
            DebugLog.log()
            scannedMedia.addAll(mediaList)
            // The stage advances only when a cursor came back.
            scanStage++
        }
        integer = cursor?.count
        cursor?.close()
    } while ((integer ?: 0) >= scanTimeoutSeconds)

    // Only when the media store answered at least once; without it nothing is known to be gone.
    if (scanStage > 1) {
        val dbList = FileExtensions.mediaDatabase(appContext).filesByType(type)
        FileDataProvider.deleteUnlistedMedia(this, dbList, scannedMedia)
    }
    val resultFiles = FileExtensions.mediaDatabase(appContext).filesByType(type)
    // Type 1 posts to videoLiveData and type 2 to photoLiveData. Only type 2 sums sizes, and other
    // types post nothing.
    when (type) {
        1 -> {
            videoLiveData.postValue(resultFiles)
        }
        2 -> {
            photoLiveData.postValue(resultFiles)
            FileDataProvider.sumMediaSizes(this, resultFiles)
        }
        8 -> {
            audioLiveData.postValue(resultFiles)
        }
    }
}
