/*
 * Calls FileExtensions.deleteMediaEntry for each selected item before deleting its file, then
 * hands all the paths to the media scanner in one batch.
 */
package com.cyritix.froobly.mad.function.files.ui.util

import android.media.MediaScannerConnection
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.function.files.core.extensions.FileExtensions
import com.cyritix.froobly.mad.function.files.core.models.SelectItem
import appcontext.AppContextHolder
import java.io.File

/**
 * 删除列表中的文件，移除其媒体库记录并通知媒体扫描。
 * 出现异常时静默忽略。
 *
 * @param deleteList 要删除的文件
 */
internal fun deleteFiles(deleteList: List<SelectItem>, context: MApp) {
    val pathsFiles = mutableListOf<String>()
    try {
        deleteList.forEach {
            // The path is recorded first, so every item the loop reaches is scanned, even when its
            // file is missing.
            pathsFiles.add(it.item.path)
            FileExtensions.deleteMediaEntry(context, it.item.path)
            val file = File(it.item.path)
            if (file.exists()) {
                // The Boolean result is ignored, so a file that could not be removed still stays
                // in the scan list.
                file.delete()
            }
        }
        // This is skipped when any earlier item throws.
        MediaScannerConnection.scanFile(AppContextHolder.context(), pathsFiles.toTypedArray(), null,null)
    } catch (_: Exception) {
    }
}
