/*
 * Handles the back and delete buttons of the duplicate preview, logging analytics for the delete
 * dialog's show, confirm and cancel.
 */
package com.cyritix.froobly.mad.function.files.ui

import analytics.Analytics
import android.view.View
import background.BackgroundRunner
import com.cyritix.froobly.mad.R
import store.InstallTimeStore

/**
 * Buttons of one duplicate group: 0 back; 1 asks to confirm, then deletes the checked copies off
 * the main thread and closes the screen.
 */
class ConfirmClickListener(private val activity: FileManagerDuplicatePreActivity, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // Any action other than 0 is treated as delete.
            0 -> activity.showBackDialog()
            else -> {
                val count = activity.selectedItems.size
                // With nothing selected the button does nothing and no dialog appears.
                if (count == 0) return
                Analytics.logEvent("event_file_delete_dialog_show", "file_type", activity.trackSource)
                InstallTimeStore.showConfirmDialog(
                    activity,
                    activity.getString(R.string.app_manager_delete_monitor_dialog_item_title, count),
                    activity.getString(R.string.file_manager_delete_dialog_content),
                    {
                        Analytics.logEvent("event_file_delete_dialog_confirm", "file_type", activity.trackSource)
                        // Deletion runs off the main thread; the finish action is posted to the UI
                        // thread only after DuplicatePreDeleteAction returns, so the screen closes
                        // after the delete has run.
                        BackgroundRunner.execute {
                            DuplicatePreDeleteAction(activity).invoke()
                            activity.runOnUiThread { DuplicatePreFinishAction(activity).invoke() }
                        }
                    },
                    { Analytics.logEvent("event_file_delete_dialog_cancel", "file_type", activity.trackSource) },
                )
            }
        }
    }
}
