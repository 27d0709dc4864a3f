package com.cyritix.froobly.mad.function.files.ui

import android.media.MediaScannerConnection
import android.widget.Toast
import appcontext.AppContextHolder
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.clean.notification.CleanNotificationUtils
import com.cyritix.froobly.mad.function.files.core.extensions.FileExtensions
import com.cyritix.froobly.mad.function.files.core.models.SelectItem

/**
 * Deletes every item in the list, with no checked filter, then finishes the activity on the UI
 * thread.
 */
class DeleteFilesLambda(private val selectItem: ArrayList<SelectItem>, private val activity: FileManagerPreviewActivity):
    () -> Unit {
    override fun invoke() {
        val deletedFiles = ArrayList<String>()
        for (data in selectItem) {
            // If applicationContext is null, the path is still added to the scan list but nothing
            // is updated or deleted.
            activity.applicationContext?.let {
                FileExtensions.updateParentFolder(it, data.item.parentPath)
            }
            deletedFiles.add(data.item.path)
            activity.applicationContext?.let {
                FileExtensions.deletePath(it, data.item.path)
            }
        }
        // Scanning the deleted paths lets the media index drop them. Both the MIME types and the
        // callback are null.
        MediaScannerConnection.scanFile(AppContextHolder.getAppContext(), deletedFiles.toTypedArray(), null, null)
        // Posted to the main thread because handling the completed delete shows a toast and
        // finishes the activity.
        activity.runOnUiThread { runAfterDelete(activity) }
    }

    companion object {
        fun runAfterDelete(activity: FileManagerPreviewActivity) {
            handleDeleteDone(activity)
        }

        // Reloads the file list of the current type, shows a toast and closes the screen
        private fun handleDeleteDone(activity: FileManagerPreviewActivity) {
            // Types not listed refresh nothing but still toast and finish.
            when (activity.fileType) {
                FunctionType.FILE_MANAGER_VIDEO -> {
                    CleanNotificationUtils.getFilesControl().refreshVideos()
                }

                FunctionType.FILE_MANAGER_IMAGE -> {
                    CleanNotificationUtils.getFilesControl().refreshImages()
                }

                FunctionType.FILE_MANAGER_AUDIO -> {
                    CleanNotificationUtils.getFilesControl().refreshAudios()
                }

                FunctionType.FILE_MANAGER_DOC -> {
                    CleanNotificationUtils.getFilesControl().refreshDocs()
                }

                FunctionType.FILE_MANAGER_LARGE -> {
                    CleanNotificationUtils.getFilesControl().refreshLargeFiles()
                }

                FunctionType.FILE_MANAGER_DOWNLOADED -> {
                    CleanNotificationUtils.getFilesControl().refreshDownloads()
                }

                FunctionType.FILE_MANAGER_APK -> {
                    CleanNotificationUtils.getFilesControl().refreshApks()
                }

                else -> {

                }
            }

            activity.let {
                com.bumptech.glide.e_2.x0(
                    activity,
                    Toast.LENGTH_SHORT,
                    activity.getString(R.string.file_manager_delete_success)
                )
                activity.finish()
            }
        }
    }
}
