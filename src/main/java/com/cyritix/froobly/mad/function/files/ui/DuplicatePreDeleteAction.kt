/*
 * Deletes every item in the group screen's selectedItems. Each path is recorded, its media entry
 * removed, the file deleted if present and the item taken out of the adapter's list. The recorded
 * paths are then scanned together and the data provider rechecks media.
 */
package com.cyritix.froobly.mad.function.files.ui

import android.media.MediaScannerConnection
import appcontext.AppContextHolder
import com.cyritix.froobly.mad.function.files.core.extensions.FileExtensions
import java.io.File

class DuplicatePreDeleteAction(private val activity: FileManagerDuplicatePreActivity) : () -> Unit {
    override fun invoke() {
        val paths = ArrayList<String>()
        val selectedItems = activity.selectedItems.iterator()
        while (selectedItems.hasNext()) {
            val next = selectedItems.next()
            next.item.size
            paths.add(next.item.path)
            val applicationContext = activity.applicationContext
            if (applicationContext != null) {
                FileExtensions.deleteMediaEntry(applicationContext, next.item.path)
            }
            val file = File(next.item.path)
            if (file.exists()) {
                file.delete()
            }
            (activity.adapter!!.items as ArrayList<Any>).remove(next)
        }
        MediaScannerConnection.scanFile(AppContextHolder.getContext(), paths.toTypedArray(), null, null)
        activity.fileDataProvider.checkLastMediaChanged()
        activity.runOnUiThread { }
    }
}
