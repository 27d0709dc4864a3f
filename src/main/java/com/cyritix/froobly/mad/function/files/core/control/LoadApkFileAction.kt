/*
 * Reads every non-deleted media row whose path ends in .apk, builds Medium objects from the rows,
 * and posts the list to sizeLiveData. With all-files access it then starts the APK scanner with an
 * ApkScanCallback.
 */
package com.cyritix.froobly.mad.function.files.core.control

import android.database.Cursor

import androidx.room.RoomSQLiteQuery

import com.cyritix.froobly.mad.function.files.core.extensions.FileExtensions
import com.cyritix.froobly.mad.function.files.core.models.Medium

import appcontext.AppContextHolder
import app.util.AppUtils

import java.util.ArrayList

/** APK 扫描启动：查询 DB 中 .apk 文件 → 推送 → 启动 APK 文件扫描器（需有访问权限） */
internal class LoadApkFileAction(private val provider: FileDataProvider) : () -> Unit {
    override fun invoke() {
        val database = FileExtensions.mediaDatabase(provider.appContext)
        // LIKE '%.apk' with COLLATE NOCASE matches /x/App.APK but not /x/app.apk.bak, and
        // deleted_ts = 0 leaves out rows that carry a deletion time.
        val sql = "SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5 FROM media WHERE deleted_ts = 0 AND full_path LIKE '%.apk' COLLATE NOCASE"
        // The query is acquired with zero arguments because the SQL has no placeholders. It is
        // released in finally, after the cursor is closed.
        val query = RoomSQLiteQuery.acquire(sql, 0)
        val roomDatabase = database.database
        roomDatabase.assertNotSuspendingTransaction()
        val cursor = androidx.room.util.query(roomDatabase, query, false, null)
        val files: ArrayList<Medium>
        try {
            // These column positions follow the order of the SELECT list, from 0 for filename to
            // 10 for file_md5. Adding or moving a column means changing these positions to match.
            val cursorFilename = 0
            val cursorFullPath = 1
            val cursorParentPath = 2
            val cursorLastModified = 3
            val cursorDateTaken = 4
            val cursorSize = 5
            val cursorType = 6
            val cursorVideoDuration = 7
            val cursorIsFavorite = 8
            val cursorDeletedTs = 9
            val cursorFileMd5 = 10
            files = ArrayList(cursor.getCount())
            while (cursor.moveToNext()) {
                // Null text columns become empty strings in Medium, except fileMd5, which stays
                // null.
                val filename = if (cursor.isNull(cursorFilename)) null else cursor.getString(cursorFilename)
                val fullPath = if (cursor.isNull(cursorFullPath)) null else cursor.getString(cursorFullPath)
                val parentPath = if (cursor.isNull(cursorParentPath)) null else cursor.getString(cursorParentPath)
                val lastModified = cursor.getLong(cursorLastModified)
                val dateTaken = cursor.getLong(cursorDateTaken)
                val size = cursor.getLong(cursorSize)
                val type = cursor.getInt(cursorType)
                val videoDuration = cursor.getInt(cursorVideoDuration)
                val isFavorite = cursor.getInt(cursorIsFavorite) != 0
                val deletedTs = cursor.getLong(cursorDeletedTs)
                val fileMd5 = if (cursor.isNull(cursorFileMd5)) null else cursor.getString(cursorFileMd5)
                // id is null, so the database row id is not carried into the Medium.
                files.add(Medium(id = null, name =  filename ?: "", path = fullPath ?: "", parentPath =  parentPath ?: "", modified = lastModified, taken = dateTaken, size =  size, type = type, videoDuration = videoDuration, isFavorite = isFavorite, deletedTS = deletedTs, fileMd5 = fileMd5))
            }
        } finally {
            cursor.close()
            query.release()
        }
        // postValue hands the list to observers on the main thread, and a later post made before
        // delivery replaces this one.
        provider.sizeLiveData.postValue(files)
        // Without all-files access, only the stored rows are published and no scan starts.
        if (AppUtils.hasAllFilesAccess(AppContextHolder.context())) {
            provider.apkFileScanner.value.scan(provider.appContext, ApkScanCallback(provider))
        }
    }
}
