/*
 * Deletes each selected item's path and requests a rescan of its parent folder before each
 * deletion. It then scans all deleted paths with MediaScannerConnection. Completion is posted with
 * runOnUiThread, so the follow-up runs on the main thread whatever thread invoke ran on. That
 * follow-up reloads the FileDataProvider list matching the activity's fileType, shows a success
 * toast and finishes the activity.
 */
package com.cyritix.froobly.mad.function.files.ui

import android.media.MediaScannerConnection
import android.widget.Toast
import com.cyritix.froobly.mad.function.files.core.control.FileDataProvider
import appcontext.AppContextHolder
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.files.core.extensions.FileExtensions
import com.cyritix.froobly.mad.function.files.core.models.SelectItem

class DeleteFilesLambda(private val selectItem: ArrayList<SelectItem>, private val activity: FileManagerPreviewActivity):
    () -> Unit {
    override fun invoke() {
        val deletedFiles = ArrayList<String>()
        for (data in selectItem) {
            // When applicationContext is null, both the folder scan and the delete are skipped for
            // that item, but its path is still added to deletedFiles.
            activity.applicationContext?.let {
                FileExtensions.updateFolderScan(it, data.item.parentPath)
            }
            deletedFiles.add(data.item.path)
            activity.applicationContext?.let {
                FileExtensions.deletePath(it, data.item.path)
            }
        }
        // Scanning the removed paths lets the media store update its entries for them. An empty
        // selection passes an empty array.
        MediaScannerConnection.scanFile(AppContextHolder.getAppContext(), deletedFiles.toTypedArray(), null, null)
        activity.runOnUiThread { runAfterDelete(activity) }
    }

    companion object {
        /**
         * Only forwards to handleDeleteDone. It shows a toast and finishes the activity, so it is
         * called from the UI thread here.
         */
        fun runAfterDelete(activity: FileManagerPreviewActivity) {
            handleDeleteDone(activity)
        }

        // Reloads the file list of the current type, shows a toast and closes the screen
        private fun handleDeleteDone(activity: FileManagerPreviewActivity) {
            // Only the seven file-manager types reload data. Any other type goes straight to the
            // toast and finish.
            when (activity.fileType) {
                FunctionType.FILE_MANAGER_VIDEO -> {
                    FileDataProvider.getInstance().loadVideoFile()
                }

                FunctionType.FILE_MANAGER_IMAGE -> {
                    FileDataProvider.getInstance().loadPhotoFile()
                }

                FunctionType.FILE_MANAGER_AUDIO -> {
                    FileDataProvider.getInstance().loadAudioFile()
                }

                FunctionType.FILE_MANAGER_DOC -> {
                    FileDataProvider.getInstance().loadDocumentFile()
                }

                FunctionType.FILE_MANAGER_LARGE -> {
                    FileDataProvider.getInstance().loadBigDataFile()
                }

                FunctionType.FILE_MANAGER_DOWNLOADED -> {
                    FileDataProvider.getInstance().loadDownloadFile()
                }

                FunctionType.FILE_MANAGER_APK -> {
                    FileDataProvider.getInstance().loadApkFile()
                }

                else -> {

                }
            }

            activity.let {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.file_manager_delete_success),
                    Toast.LENGTH_SHORT
                ).show()
                activity.finish()
            }
        }
    }
}
