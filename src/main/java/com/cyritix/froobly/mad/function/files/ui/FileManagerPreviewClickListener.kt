/*
 * Handles the preview's back, check and delete buttons; checks change the shared SelectItem
 * objects, so other screens holding them see the same state.
 */
package com.cyritix.froobly.mad.function.files.ui

import analytics.Analytics
import android.view.View
import com.cyritix.froobly.mad.R
import store.InstallTimeStore

/** Preview buttons: 0 back, 1 check or uncheck the file shown, 2 delete the checked files. */
class FileManagerPreviewClickListener(private val activity: FileManagerPreviewActivity, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> activity.showBackDialog()
            1 -> {
                // No adapter, or a position past the list, leaves the tap without effect.
                val item = activity.adapter?.items?.getOrNull(activity.position) ?: return
                item.checked = !item.checked
                if (item.checked) {
                    Analytics.logEvent("event_file_selected_click", "file_type", activity.fileType.trackSource)
                }
                // binding must be set by now; the check mark and selection UI follow the toggled
                // flag.
                activity.binding!!.setActive(item.checked)
                activity.refreshSelectionUi()
            }
            else -> {
                // Counts checked items across the whole list, not only the page shown; zero means
                // no dialog.
                val count = activity.adapter?.items?.count { it.checked } ?: 0
                if (count == 0) return
                Analytics.logEvent("event_file_delete_dialog_show", "file_type", activity.fileType.trackSource)
                InstallTimeStore.showConfirmDialog(
                    activity,
                    activity.getString(R.string.app_manager_delete_monitor_dialog_item_title, count),
                    activity.getString(R.string.file_manager_delete_dialog_content),
                    { activity.deleteFiles2() },
                    { Analytics.logEvent("event_file_delete_dialog_cancel", "file_type", activity.fileType.trackSource) },
                )
            }
        }
    }
}
