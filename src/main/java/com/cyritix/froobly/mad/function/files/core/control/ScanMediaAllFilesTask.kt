/*
 * Queries the whole external MediaStore files table for image, video, audio, application and text
 * MIME types. Each row that points to an existing non-empty file becomes a Medium, with a type
 * chosen from its path. The Medium is inserted and its parent folder is registered one row at a
 * time. After the cursor is used up, every LiveData is reloaded from the database. If the query
 * returns null, nothing is inserted or reloaded.
 */
package com.cyritix.froobly.mad.function.files.core.control

import android.provider.MediaStore

import com.cyritix.froobly.mad.function.files.core.extensions.FileExtensions
import com.cyritix.froobly.mad.function.files.core.models.Medium

import filetypes.CleanStats
import logging.DebugLog

import java.io.File
import java.util.ArrayList

/**
 * 扫描所有媒体文件（图片、视频、音频等）
 */
internal fun FileDataProvider.scanMediaAllFilesTask() {
    val contentUri = MediaStore.Files.getContentUri("external")
    val mimeTypePatterns = ArrayList<String>()
    // Each pattern binds to one ? in the selection, in order, and the trailing % makes it a prefix
    // match, so image/jpeg matches image%.
    mimeTypePatterns.add("image%")
    mimeTypePatterns.add("video%")
    mimeTypePatterns.add("audio%")
    mimeTypePatterns.add("application%")
    mimeTypePatterns.add("text%")

    // There is one placeholder per pattern, so adding a pattern means adding another LIKE ? here.
    val selection = "mime_type LIKE ? OR mime_type LIKE ? OR mime_type LIKE ? OR mime_type LIKE ? OR mime_type LIKE ?"
    val projection = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.Files.FileColumns.TITLE,
        MediaStore.Files.FileColumns.DATA,
        MediaStore.Files.FileColumns.SIZE,
        MediaStore.Files.FileColumns.DATE_MODIFIED
    )
    // With no sort order and no paging, every matching row is read through this one cursor in the
    // provider's default order.
    val cursor = appContext.contentResolver.query(contentUri, projection, selection, mimeTypePatterns.toTypedArray(), null)
    val startTime = System.currentTimeMillis()

    if (cursor != null) {
        val mimeTypeIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
        val dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
        val sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
        val dateModifiedIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)
        val titleIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE)

        while (cursor.moveToNext()) {
            try {
                // A null DATA or TITLE fails the non-null String declarations, and the catch below
                // then skips only that row.
                val path: String = cursor.getString(dataIndex)
                val mimeType = cursor.getString(mimeTypeIndex)
                val title: String = cursor.getString(titleIndex)
                val size = cursor.getLong(sizeIndex)
                var modified = cursor.getLong(dateModifiedIndex)
                // A stored date at or below this threshold is replaced by the file's lastModified
                // value, and that value is kept even when it is 0.
                if (modified <= 315504000000L) {
                    try {
                        modified = File(path).lastModified()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // /sdcard/DCIM/a.jpg gives /sdcard/DCIM; a path without a slash makes substring
                // throw, and the row is skipped.
                val parentPath = path.substring(0, path.lastIndexOf("/"))
                // The first matching check wins, so a path that passes more than one check gets
                // the earliest type, and a path matching none gets 32.
                val type = when {
                    CleanStats.isImage(path) -> 1
                    CleanStats.isVideo(path) -> 2
                    CleanStats.isAudio(path) -> 8
                    CleanStats.isDocument(path) -> 16
                    else -> 32
                }
                val file = File(path)
                // The check uses the file on disk rather than the SIZE column; length() is also 0
                // for a missing file, so empty and missing files are both skipped.
                if (file.length() == 0L || !file.exists()) {
                    DebugLog.log()
                } else {
                    val medium = Medium(
                        id = null,
                        name = title,
                        path = path,
                        parentPath = parentPath,
                        modified = modified,
                        taken = modified,
                        size = size,
                        type = type,
                        videoDuration = 0,
                        isFavorite = false,
                        deletedTS = 0L,
                        fileMd5 = ""
                    )
                    medium.toString()
                    DebugLog.log()
                    insertMedium(medium)
                    // addFolder is called for every row, so a folder holding many files is passed
                    // in once per file.
                    FileExtensions.addFolder(appContext, parentPath)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        cursor.close()
        val elapsed = (System.currentTimeMillis() - startTime) / 1000
        DebugLog.log()
        // The reload runs only after the last row, so observers see none of this scan's rows until
        // the whole cursor is done.
        reloadAllData()
    }
}
