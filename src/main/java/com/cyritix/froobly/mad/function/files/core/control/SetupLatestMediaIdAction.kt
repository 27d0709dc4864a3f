/*
 * Decides whether a full folder rescan is needed by reading two markers from the external
 * MediaStore files table: the highest _id, and the _id of the row with the latest date taken. It
 * compares them with the values saved after the last completed rescan. The markers are left in
 * provider.lastScanMillis and provider.scanStartMillis, where GetDirectoriesAction later saves
 * them. On a match it returns; otherwise it records the start time and lists the folders into
 * GetDirectoriesAction. Without all-files access it does nothing.
 */
package com.cyritix.froobly.mad.function.files.core.control

import android.provider.MediaStore

import com.cyritix.froobly.mad.function.files.core.extensions.FileExtensions

import app.common.AppNodes
import filetypes.CleanStats
import logging.DebugLog
import app.util.AppUtils

/** 取最新 id 对比缓存，无变化则跳过扫描，否则触发 [GetDirectoriesAction] */
internal class SetupLatestMediaIdAction(private val provider: FileDataProvider) : () -> Unit {
    override fun invoke() {
        if (AppUtils.hasAllFilesAccess(provider.appContext)) {
            // 1. 按 _id 排序查询，取首条记录的 _id
            val latestIdUri = MediaStore.Files.getContentUri("external")
            val idProjection = arrayOf(MediaStore.Images.Media._ID)
            // The value stays 0 if the query returns null, has no rows, or throws.
            var latestId: Long = 0L
            try {
                provider.appContext.contentResolver.query(latestIdUri, idProjection, null, null, "${MediaStore.Images.Media._ID} DESC")?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        latestId = CleanStats.getLong(cursor, MediaStore.Images.Media._ID)
                    }
                }
            } catch (e: Exception) {
                // 忽略异常
            }
            provider.lastScanMillis = latestId

            // 2. 按 datetaken 排序查询，取首条记录的 _id
            val dateTakenUri = MediaStore.Files.getContentUri("external")
            val dateTakenProjection = arrayOf(MediaStore.Images.Media._ID)
            var latestDateTakenId: Long = 0L
            try {
                provider.appContext.contentResolver.query(dateTakenUri, dateTakenProjection, null, null, "${MediaStore.Images.Media.DATE_TAKEN} DESC")?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        latestDateTakenId = CleanStats.getLong(cursor, MediaStore.Images.Media._ID)
                    }
                }
            } catch (e: Exception) {
                // 忽略异常
            }
            provider.scanStartMillis = latestDateTakenId

            // 3. 与保存的上次扫描结果对比
            val prefs = AppNodes.libraryNode
            // When nothing has been saved, -1 is compared, so even a marker of 0 from a failed
            // query differs and the rescan runs.
            val savedId = prefs.getLong("last_media_id", -1)
            val savedDateTakenId = prefs.getLong("last_media_date_id", -1)

            DebugLog.log()

            // Both markers must match: a new row raises the highest _id, while a row with a later
            // date taken changes the second marker even when no id is new.
            if (provider.lastScanMillis == savedId && provider.scanStartMillis == savedDateTakenId) {
                DebugLog.log()
                return
            }

            // 4. 数据有变化，重新获取目录并扫描
            DebugLog.log()
            try {
                // This is the start time from which GetDirectoriesAction computes its elapsed
                // figure once its saves finish.
                provider.scanElapsedMillis = System.currentTimeMillis()
                // Only GetDirectoriesAction writes the saved markers, at the end of its pass, so
                // if this call throws, the next check finds a mismatch and rescans.
                FileExtensions.listFolders(provider.appContext, GetDirectoriesAction(provider))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
