/*
 * Runs as a no-argument function on the duplicate-groups screen. For each checked copy in each
 * group of activity.checkedFiles, it deletes the file if present, removes its media entry and
 * records its path. It then hands every recorded path to MediaScannerConnection in one call.
 * Afterwards the data provider rechecks media and the activity's selection is cleared.
 */
package com.cyritix.froobly.mad.function.files.ui

import android.media.MediaScannerConnection
import appcontext.AppContextHolder
import com.cyritix.froobly.mad.function.files.core.extensions.FileExtensions
import java.io.File

/**
 * Deletes the checked copies of each checked group.
 * It then asks the media scanner to drop the removed paths.
 */
class DeleteFilesAction(private val activity: FileManagerDuplicateFileActivity) : () -> Unit {
    override fun invoke() {
        try {
            val paths = ArrayList<String>()
            for (duplicateFile in activity.checkedFiles) {
                duplicateFile.mediums.forEachIndexed { index, item ->
                    // Only the copies the user left checked are deleted.
                    if (item.checked) {
                        try {
                            item.item.size
                            val file = File(item.item.path)
                            if (file.exists()) {
                                file.delete()
                            }
                            // The path is kept even when the file was already missing, so the scan
                            // still covers it.
                            paths.add(item.item.path)
                            val applicationContext = activity.applicationContext
                            if (applicationContext != null) {
                                FileExtensions.deleteMediaEntry(applicationContext, item.item.path)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            MediaScannerConnection.scanFile(AppContextHolder.getContext(), paths.toTypedArray(), null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        activity.fileDataProvider.checkLastMediaChanged()
        // clearAndRefresh updates views, so it is posted to the UI thread.
        activity.runOnUiThread { FileManagerDuplicateFileActivity.clearAndRefresh(activity) }
    }
}
