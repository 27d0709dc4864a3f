/*
 * A result callback for the screen that previews one duplicate group, where adapter entry 0 is the
 * group header and the rest are its copies. Mode 0 toggles a single copy. Any other mode toggles
 * the whole group, leaving the first copy unselected. Both paths rewrite the activity's
 * selectedItems, then call updateSelectionSummary and syncGroupCheck, then refresh the adapter, in
 * that order.
 */
package com.cyritix.froobly.mad.function.files.ui

import analytics.Analytics
import com.cyritix.froobly.mad.function.files.core.models.DuplicateFile
import com.cyritix.froobly.mad.function.files.core.models.SelectItem
import java.io.Serializable

class DuplicatePreListener(
    private val activity: FileManagerDuplicatePreActivity,
    private val mode: Int,
) : FileResultCallback {

    override fun onResult(value: Serializable) {
        when (mode) {
            0 -> {
                val selectItem = value as SelectItem
            }
            else -> {
                val file = value as DuplicateFile
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResultAt(index: Int, value: Serializable) {
        when (mode) {
            0 -> {
                val item = value as SelectItem
                val selectedItems = activity.selectedItems
                val selected = item.checked
                // List membership follows the flag read before the toggle: a checked copy is
                // removed and an unchecked one is added, and only then is the flag flipped.
                if (selected) {
                    selectedItems.remove(item)
                } else {
                    selectedItems.add(item)
                }
                item.checked = !item.checked
                FileManagerDuplicatePreActivity.updateSelectionSummary(activity)
                FileManagerDuplicatePreActivity.syncGroupCheck(activity)
                activity.adapter!!.notifyDataSetChanged()
            }
            else -> {
                val file = value as DuplicateFile
                // The first adapter entry is the group header
                val list = activity.adapter!!.items
                // Starting at 1 skips the header. With a header and 4 copies, subList holds 4
                // SelectItems.
                val subList = list.subList(1, activity.adapter!!.items.size) as List<SelectItem>
                val checked = file.checked
                val selectedItems = activity.selectedItems
                // The header's current flag picks the branch. Clearing unchecks every copy and
                // empties selectedItems.
                if (checked) {
                    subList.forEach { item ->
                        item.checked = false
                    }
                    selectedItems.clear()
                } else {
                    Analytics.logEvent("event_file_selected_click", "file_type", activity.trackSource)
                    selectedItems.clear()
                    // Selecting keeps the first copy unchecked, so with 4 copies 3 end up in
                    // selectedItems.
                    subList.forEachIndexed { i, item ->
                        if (i == 0) {
                            item.checked = false
                        } else {
                            item.checked = true
                            selectedItems.add(item)
                        }
                    }
                }
                FileManagerDuplicatePreActivity.updateSelectionSummary(activity)
                FileManagerDuplicatePreActivity.syncGroupCheck(activity)
                activity.adapter!!.notifyDataSetChanged()
            }
        }
    }
}
