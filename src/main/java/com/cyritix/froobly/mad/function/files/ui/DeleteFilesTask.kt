/*
 * Deletes the files the activity currently has selected, drops their media-store entries, and
 * prunes them from the activity's folder map. It ends by handing a DelayedTask to the UI thread.
 * invoke() works directly on FileManagerActivity's shared state: selectedItems, allKey,
 * allSelected and folderMediaMap. The media entry and file are removed first, then one media scan
 * runs over all collected paths. Then one of three branches runs, depending on whether a single
 * folder tab is shown and whether the whole folder was selected; each branch posts DelayedTask
 * with its own code (0, 1 or 2). The companion helpers show, clear and flush clear the selection
 * and refresh the tabs, or refresh the adapter.
 */
package com.cyritix.froobly.mad.function.files.ui

import android.media.MediaScannerConnection
import android.widget.Toast
import appcontext.AppContextHolder
import com.cyritix.froobly.mad.function.files.core.extensions.FileExtensions
import com.cyritix.froobly.mad.function.files.core.models.Medium
import java.io.File

/**
 * Runs as a no-argument function. It reads activity.selectedItems but does not clear it here; the
 * companion helpers do that, so the selection must still be intact when invoke() starts.
 */
class DeleteFilesTask(private val activity: FileManagerActivity) : Function0<Unit> {

  override fun invoke() {
    // Each path is added before its delete is attempted, so the scan below also covers items whose
    // deletion threw.
    val deletedPaths = ArrayList<String>()
    try {
      // Delete all selected selectedItems
      for (selectItem in activity.selectedItems) {
        deletedPaths.add(selectItem.item.path)
        // The media entry is removed before the file, and the file is deleted only if it still
        // exists. An exception for one item is logged and the loop goes on to the next.
        try {
          FileExtensions.deleteMediaEntry(activity.context, selectItem.item.path)
          val mediaFile = File(selectItem.item.path)
          if (mediaFile.exists()) {
            mediaFile.delete()
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
      // A single scan runs after the loop over every collected path, with no MIME types and no
      // callback. An exception outside the per-item catch skips the scan, but the map cleanup
      // below still runs.
      MediaScannerConnection.scanFile(AppContextHolder.getAppContext(), deletedPaths.toTypedArray(), null, null)
    } catch (e: Exception) {
      e.printStackTrace()
    }

    // allKey differs from ALL_KEY only while a single folder's tab is shown.
    if (activity.allKey != FileManagerActivity.ALL_KEY) {
      val all = activity.folderMediaMap[FileManagerActivity.ALL_KEY]
      val displayed = activity.folderMediaMap[activity.allKey]
      val delList = ArrayList<Medium>()
      for (selectItem in activity.selectedItems) {
        delList.add(selectItem.item)
      }
      // Either list may be absent from the map; the safe calls then skip it. Removal relies on
      // Medium equality.
      all?.removeAll(delList)
      displayed?.removeAll(delList)

      if (activity.allSelected) {
        // The whole folder was deleted: drop its tab data
        try {
          // By now the folder list holds only what survived the removal above. It is read before
          // its key is dropped, so those entries also leave the all list. If the key is absent,
          // the !! throws and the exception is logged.
          val folderItems = activity.folderMediaMap[activity.allKey]
          activity.folderMediaMap.remove(activity.allKey)
          activity.folderMediaMap[FileManagerActivity.ALL_KEY]?.removeAll(folderItems!!)
          // Only the first selected item's parent folder is rescanned. An empty selection throws
          // here and is caught below.
          val parentDirectory = activity.selectedItems[0].item.parentPath
          FileExtensions.updateFolderScan(activity.context, parentDirectory)
        } catch (e: Exception) {
          e.printStackTrace()
        }
        // Asks the provider to reload this screen's file type, using the same loaders that
        // onCreate starts before its observers feed onMediaLoaded.
        activity.loadFilesForType()
        activity.runOnUiThread(DelayedTask(activity, 0))
      } else {
        try {
          // As in the branch above, only the first selected item's parent folder is rescanned,
          // even if items come from several folders.
          val parentDirectory = activity.selectedItems[0].item.parentPath
          FileExtensions.updateFolderScan(activity.context, parentDirectory)
          for (selectItem in activity.selectedItems) {
            val key = activity.getFolderNameFromPath(selectItem.item.parentPath)
            // A folder key missing from the map makes the !! throw, which ends the loop for the
            // remaining items; the exception is logged.
            activity.folderMediaMap[key]!!.remove(selectItem.item)
            activity.folderMediaMap[FileManagerActivity.ALL_KEY]!!.remove(selectItem.item)
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
        activity.runOnUiThread(DelayedTask(activity, 1))
      }
    } else {
      // With the all tab shown, items can come from many folders, so each item's own parent folder
      // is rescanned and pruned.
      try {
        for (selectItem in activity.selectedItems) {
          val parentDirectory = selectItem.item.parentPath
          FileExtensions.updateFolderScan(activity.context, parentDirectory)
          val key = activity.getFolderNameFromPath(parentDirectory)
          activity.folderMediaMap[key]?.remove(selectItem.item)
          activity.folderMediaMap[FileManagerActivity.ALL_KEY]?.remove(selectItem.item)
          // A folder left with zero items loses its key, so the next tab rebuild creates no empty
          // tab for it.
          if (activity.folderMediaMap[key] != null) {
            if (activity.folderMediaMap[key]!!.size == 0) {
              activity.folderMediaMap.remove(key)
            }
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
      activity.loadFilesForType()
      activity.runOnUiThread(DelayedTask(activity, 2))
    }
  }

  companion object {

    /**
     * Clears the selection, refreshes the selection state, rebuilds the tabs and shows a short
     * toast from a string resource.
     */
    internal fun show(
      activity: FileManagerActivity,
    ) {
      activity.selectedItems.clear()
      activity.updateSelectionState()
      activity.setupTabs()
      Toast.makeText(
        activity.context,
        activity.context.getString(2131951949),
        Toast.LENGTH_SHORT
      ).show()
    }

    /**
     * Same as show() without the toast.
     */
    internal fun clear(activity: FileManagerActivity) {
      activity.selectedItems.clear()
      activity.updateSelectionState()
      activity.setupTabs()
    }

    internal fun flush(activity: FileManagerActivity) {
      // Remove the deleted items from the adapter, or rebuild the tabs when nothing is left
      val mediaList = activity.adapter!!.items as ArrayList<Any>

      mediaList.removeAll(activity.selectedItems)

      // If items remain, only the labels of the shown tab and the all tab are refreshed. If none
      // remain, the tabs are rebuilt.
      if (mediaList.size != 0) {
        activity.updateTabLabel(activity.allKey)
        activity.updateTabLabel(FileManagerActivity.ALL_KEY)
        activity.adapter!!.notifyDataSetChanged()
      } else {
        activity.setupTabs()
      }
      // The selection is cleared only after removeAll, because removeAll needs it.
      activity.selectedItems.clear()
      activity.updateSelectionState()
    }
  }
}
