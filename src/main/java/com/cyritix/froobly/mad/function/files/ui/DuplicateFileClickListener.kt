/*
 * A click listener whose integer mode picks one of five behaviours on the duplicate-file screen:
 * the back dialog, toggling select-all, asking to confirm a delete, confirming it, or cancelling
 * it. Select-all keeps the activity's selectAll flag, its checkedFiles and checkedItems lists and
 * the adapter's checked flags in step, then refreshes the summary and the list. The delete branch
 * builds two more instances of this class, in modes 3 and 4, as the dialog's confirm and cancel
 * handlers, so deletion runs only after the dialog is accepted.
 */
package com.cyritix.froobly.mad.function.files.ui

import analytics.Analytics
import android.view.View
import com.cyritix.froobly.mad.function.files.core.models.DuplicateFile
import com.cyritix.froobly.mad.function.files.core.utils.DebounceHelper
import dialogs.DialogHelper
import store.InstallTimeStore

/**
 * Any mode other than 0 to 3 falls through to the cancel branch.
 */
class DuplicateFileClickListener(
    private val activity: FileManagerDuplicateFileActivity,
    private val mode: Int,
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (mode) {
            0 -> { // backListener
                activity.showBackDialog()
            }
            1 -> { // selectListener
                // Flipping the stored flag makes each click alternate between selecting every
                // group and clearing every group.
                val newSelected = !activity.selectAll
                activity.selectAll = newSelected
                activity.binding?.setConfirmed(newSelected)
                // The unchecked cast assumes that every adapter entry is a DuplicateFile.
                val files = activity.adapter!!.items as List<DuplicateFile>
                files.forEach { file ->
                    file.checked = newSelected
                }
                val checkedFiles = activity.checkedFiles
                val checkedItems = activity.checkedItems
                if (newSelected) {
                    // Both lists are cleared before refilling, so a repeated select-all adds no
                    // duplicates. A group of 3 copies adds the group once and 2 copies to
                    // checkedItems.
                    checkedFiles.clear()
                    checkedItems.clear()
                    checkedFiles.addAll(files)
                    files.forEach { file ->
                        // The first copy of each group stays unchecked
                        file.mediums.forEachIndexed { index, item ->
                            item.checked = index > 0
                            if (index > 0) {
                                checkedItems.add(item)
                            }
                        }
                    }
                } else {
                    // Only copies held in the lists are unchecked here, while every group's own
                    // flag was already cleared above.
                    checkedItems.forEach { item ->
                        item.checked = false
                    }
                    checkedFiles.forEach { file ->
                        file.checked = false
                    }
                    checkedFiles.clear()
                    checkedItems.clear()
                }
                activity.updateSelectionSummary()
                activity.adapter!!.notifyDataSetChanged()
            }
            2 -> { // deleteListener
                // Debouncing keeps a quick double tap from logging twice or stacking two dialogs.
                if (DebounceHelper.isFastClick(v)) return
                val str = activity.trackSource
                Analytics.logEvent("event_file_delete_click", "file_type", str)
                Analytics.logEvent("event_file_delete_dialog_show", "file_type", str)
                // The count is of checked groups, not of copies. The dialog appears only when at
                // least one group is checked, and the count is shown in its message.
                val size = activity.checkedFiles.size
                if (size != 0) {
                    InstallTimeStore.showConfirmDialog(
                        activity,
                        activity.getString(com.cyritix.froobly.mad.R.string.confirm_delete_msg, size),
                        activity.getString(com.cyritix.froobly.mad.R.string.delete),
                        DuplicateFileClickListener(activity, 3),
                        DuplicateFileClickListener(activity, 4),
                    )
                }
            }
            3 -> { // confirmListener
                // Dialogs are closed before deletion starts. Any exception from confirmDeleteFiles
                // is printed rather than propagated, so the screen stays open.
                DialogHelper.dismissAll()
                Analytics.logEvent("event_file_delete_dialog_confirm", "file_type", activity.trackSource)
                try {
                    activity.confirmDeleteFiles()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> { // cancelListener (4)
                Analytics.logEvent("event_file_delete_dialog_cancel", "file_type", activity.trackSource)
            }
        }
    }
}
