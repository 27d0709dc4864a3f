/*
 * Handles clicks on the file manager screen, and the actionId given at construction picks the
 * behaviour. 0 runs the back action while the activity is alive, and 1 stores a per-source flag
 * and hides the tip. 2 toggles select-all across the adapter, and 3 opens a confirm dialog for
 * deleting the selection. On confirm, the selected files are deleted and the result screen is
 * launched with a summary and a FinishActivityTask. Analytics events record the click, the dialog
 * showing, and confirm or cancel.
 */
package com.cyritix.froobly.mad.function.files.ui

import android.view.View
import analytics.Analytics
import com.cyritix.froobly.mad.R
import app.common.AppNodes
import com.cyritix.froobly.mad.function.clean.result.CleanResultLauncher
import com.cyritix.froobly.mad.function.clean.result.StringCountResult
import com.cyritix.froobly.mad.function.files.core.models.SelectItem
import com.cyritix.froobly.mad.function.files.core.utils.DebounceHelper
import com.cyritix.froobly.mad.function.files.ui.util.FileDeleteUtils
import prefs.PrefStoreEditor
import store.InstallTimeStore

class FileManagerClickListener(private val activity: FileManagerActivity, private val actionId: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val correctActivity = activity

        when (actionId) {
            0 -> {
                // Skips the back action when the activity is finishing or already destroyed.
                if (!correctActivity.isFinishing && !correctActivity.isDestroyed) {
                    correctActivity.showBackDialog()
                }
            }

            1 -> {
                // The key is the tracking source plus tipKeySuffix, so each source remembers its
                // own dismissal of the tip.
                PrefStoreEditor(AppNodes.commonNode).putBoolean(
                    correctActivity.getTrackSource2() + correctActivity.tipKeySuffix,
                    true
                ).apply()
                val hideDelegate = correctActivity.binding.constraintLlTip
                hideDelegate.visibility = View.GONE
            }

            2 -> {
                // The toggle flips the stored allSelected flag, not the actual item states. If one
                // item was unchecked by hand after select-all, the next click still deselects
                // everything.
                val newState = !correctActivity.allSelected
                correctActivity.allSelected = newState
                correctActivity.binding.setActive(newState)

                // Every adapter item must be a SelectItem, otherwise setting checked fails with
                // ClassCastException.
                val adapterItems = correctActivity.adapter!!.items as List<SelectItem>
                adapterItems.forEach { it.checked = newState }

                if (newState) {
                    // Clearing before addAll keeps earlier single selections from appearing twice.
                    correctActivity.selectedItems.apply {
                        clear()
                        addAll(adapterItems)
                    }
                } else {
                    correctActivity.selectedItems.clear()
                }

                // Item flags and selectedItems are updated first, so updateSelectionState and the
                // redraw see the same state.
                correctActivity.updateSelectionState()
                correctActivity.adapter!!.notifyDataSetChanged()
            }

            3 -> {
                // A tap that isFastClick flags returns early, so repeated taps do not stack
                // dialogs or log duplicate events.
                if (DebounceHelper.isFastClick(view)) return

                Analytics.logEvent("event_file_delete_click", "file_type", correctActivity.getTrackSource2())
                Analytics.logEvent("event_file_delete_dialog_show", "file_type", correctActivity.getTrackSource2())

                // The title carries the current selection count. The first listener deletes and
                // the second only logs the cancel.
                InstallTimeStore.showConfirmDialog(
                    correctActivity,
                    correctActivity.getString(
                        R.string.app_manager_delete_monitor_dialog_item_title,
                        correctActivity.selectedItems.size
                    ),
                    correctActivity.getString(R.string.file_manager_delete_dialog_content),
                    View.OnClickListener {
                        Analytics.logEvent(
                            "event_file_delete_dialog_confirm",
                            "file_type",
                            correctActivity.getTrackSource2()
                        )

                        // Any exception from deleting or launching is only printed, which leaves
                        // the user on this screen with no result shown.
                        try {
                            // The same list feeds deletion and the summary, so the result text
                            // describes exactly what was passed to deleteFiles.
                            val selectedItems = correctActivity.selectedItems
                            FileDeleteUtils.deleteFiles(selectedItems)
                            CleanResultLauncher.launchDefault(
                                correctActivity,
                                correctActivity.functionType,
                                StringCountResult(
                                    FileDeleteUtils.formatSelectionSummary(correctActivity, selectedItems),
                                    R.string.file_manager_delete_result
                                ),
                                correctActivity.fromRecall,
                                correctActivity.fromRecommend,
                                FinishActivityTask(correctActivity)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    },
                    View.OnClickListener {
                        Analytics.logEvent(
                            "event_file_delete_dialog_cancel",
                            "file_type",
                            correctActivity.getTrackSource2()
                        )
                    }
                )
            }
        }
    }
}
