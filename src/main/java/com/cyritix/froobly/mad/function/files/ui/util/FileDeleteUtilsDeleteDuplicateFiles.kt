/*
 * Deletes the checked copies in each duplicate group from disk and calls
 * FileExtensions.deleteMediaEntry for each one. It then passes all handled paths to the media
 * scanner in a single call.
 */
package com.cyritix.froobly.mad.function.files.ui.util

import android.media.MediaScannerConnection
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.function.files.core.extensions.FileExtensions
import com.cyritix.froobly.mad.function.files.core.models.DuplicateFile
import appcontext.AppContextHolder
import java.io.File

/**
 * 删除每组重复文件中选中的副本，移除其媒体库记录并通知媒体扫描。
 * 出现异常时静默忽略。
 */
internal fun deleteDuplicateFiles(deleteList: List<DuplicateFile>, context: MApp) {
    // Collects every checked path, including paths whose file was already missing, so the one scan
    // at the end covers them all.
    val pathsFiles = mutableListOf<String>()
    try {
        deleteList.forEach {
            // Only the copies the user left checked are deleted.
            it.mediums.forEachIndexed { index2, medium2 ->
                if (medium2.checked) {
                    val file1 = File(medium2.item.path)
                    if (file1.exists()) {
                        file1.delete()
                    }
                    // The path is recorded whether or not the file existed, and whether or not
                    // delete returned true.
                    pathsFiles.add(medium2.item.path)
                    FileExtensions.deleteMediaEntry(context, medium2.item.path)
                }
            }
        }
        // Runs only after the loop finishes. An exception on any item skips this scan for the
        // whole batch, including items already deleted.
        MediaScannerConnection.scanFile(AppContextHolder.context(), pathsFiles.toTypedArray(), null,null)
    } catch (_: Exception) {
    }
}
