/*
 * Handles taps on list rows for two screens, chosen by mode: mode 0 casts host to
 * FileManagerActivity, and any other mode casts it to FileManagerDuplicateFileActivity. onResult
 * toggles selection and keeps the activity's selected lists, its all-selected flag, the header
 * control and the adapter in step. onResultAt opens a preview screen with startActivityForResult
 * and request code 0. Mode 0 first publishes the whole adapter list through
 * FileManagerDataProvider, and the duplicate mode stores the tapped group on the activity and
 * passes only its md5 and checked state.
 */
package com.cyritix.froobly.mad.function.files.ui

import analytics.Analytics
import android.content.Intent
import com.cyritix.froobly.mad.function.base.BaseTaskActivity
import com.cyritix.froobly.mad.function.dialog.DialogMarker
import com.cyritix.froobly.mad.function.files.core.control.FileManagerDataProvider
import com.cyritix.froobly.mad.function.files.core.models.DuplicateFile
import com.cyritix.froobly.mad.function.files.core.models.SelectItem
import java.io.Serializable

/**
 * host must match mode, or the cast inside the handlers throws ClassCastException.
 */
class FileItemListener(
    val host: BaseTaskActivity,
    val mode: Int,
) : FileResultCallback, DialogMarker {

    override fun onResult(value: Serializable) {
        when (mode) {
            0 -> {
                // Multi-select toggle
                val item = value as SelectItem
                val activity = host as FileManagerActivity
                // The item's flag is flipped only after updateSelectionState and setActive run, so
                // those calls see the updated list but the item's old flag.
                if (item.checked) {
                    activity.selectedItems.remove(item)
                } else {
                    activity.selectedItems.add(item)
                    Analytics.logEvent("event_file_selected_click", "file_type", activity.getTrackSource2())
                }
                // allSelected holds when the counts match, for example 5 rows with 5 selected.
                // This relies on selectedItems never holding the same item twice.
                activity.allSelected = activity.adapter!!.items.size == activity.selectedItems.size
                activity.updateSelectionState()
                activity.binding.setActive(activity.allSelected)
                item.checked = !item.checked
                activity.adapter!!.notifyDataSetChanged()
            }
            else -> {
                // Duplicate group toggle; every copy but the first gets selected
                val file = value as DuplicateFile
                val activity = host as FileManagerDuplicateFileActivity
                // Unchecking drops every copy of the group from checkedItems. Checking adds the
                // copies from index 1 on and removes the first copy in case it was already there.
                if (file.checked) {
                    activity.checkedFiles.remove(file)
                    file.mediums.forEach { it.checked = false }
                    activity.checkedItems.removeAll(file.mediums)
                } else {
                    activity.checkedFiles.add(file)
                    file.mediums.forEachIndexed { index, item ->
                        if (index > 0) {
                            item.checked = true
                            activity.checkedItems.add(item)
                        } else {
                            activity.checkedItems.remove(item)
                        }
                    }
                }
                // selectAll compares the number of groups shown with the number of checked groups,
                // for example 3 of 3.
                activity.selectAll = activity.adapter!!.items.size == activity.checkedFiles.size
                activity.updateSelectionSummary()
                activity.binding!!.setConfirmed(activity.selectAll)
                file.checked = !file.checked
                activity.adapter!!.notifyDataSetChanged()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResultAt(index: Int, value: Serializable) {
        when (mode) {
            0 -> {
                val item = value as SelectItem
                val context = host as FileManagerActivity
                val list = context.adapter!!.items as List<SelectItem>
                // The preview reads the full list from the shared provider's LiveData, so the list
                // is published before the activity starts. The tapped index travels as "position".
                FileManagerDataProvider.instance.value.filesLiveData.value = list
                val id = context.id
                val functionType = context.functionType
                val source = context.source
                val intent = Intent(context, FileManagerPreviewActivity::class.java)
                intent.putExtra("media_type", functionType)
                intent.putExtra("id", id)
                intent.putExtra("position", index)
                intent.putExtra("source", source)
                context.startActivityForResult(intent, 0)
                Analytics.logEvent("event_file_preview_click", "file_type", context.getTrackSource2())
            }
            else -> {
                val file = value as DuplicateFile
                val context = host as FileManagerDuplicateFileActivity
                // The tapped group is kept on the activity, while the preview screen receives only
                // its md5 and checked state as extras.
                context.duplicateFile = file
                val md5 = file.md5
                val checked = file.checked
                val intent = Intent(context, FileManagerDuplicatePreActivity::class.java)
                intent.putExtra("file_md5", md5)
                intent.putExtra("is_checked", checked)
                context.startActivityForResult(intent, 0)
            }
        }
    }
}
