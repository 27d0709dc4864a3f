/*
 * Switches the file list to the folder behind the selected tab and bolds only that tab's label.
 */
package com.cyritix.froobly.mad.function.files.ui

import com.cyritix.froobly.mad.function.files.core.models.SelectItem
import com.cyritix.froobly.mad.function.widget.MediumBoldTextView
import com.google.android.material.tabs.TabLayout

/**
 * Folder tabs of the file list: the selected tab's files fill the list (unselected) and its label
 * turns bold.
 */
class TabSelectedListener(private val activity: FileManagerActivity, private val mode: Int) :
    TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Tabs whose tag is not a String are ignored.
        val key = tab.tag as? String ?: return
        activity.allKey = key
        val media = activity.folderMediaMap[key] ?: ArrayList()
        // Fresh SelectItem wrappers, so checks from the previous tab are dropped; a key missing
        // from folderMediaMap shows an empty list.
        activity.adapter?.items = media.map { SelectItem(it) }
        activity.selectedItems.clear()
        activity.allSelected = false
        activity.binding.setActive(false)
        label(tab)?.bold = true
        activity.updateSelectionState()
        activity.adapter?.notifyDataSetChanged()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        label(tab)?.bold = false
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    /**
     * Null when the tab has no custom view or it lacks this view, so the bold change is skipped.
     */
    private fun label(tab: TabLayout.Tab) = tab.customView?.findViewById<MediumBoldTextView>(2131362958)
}
