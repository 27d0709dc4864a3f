/*
 * Shows WhatsApp scan results in an expandable list, reading each WhatsAppGroup's items and their
 * checked flags directly instead of copying them. Group rows and file rows both use
 * GarbageGroupView. A click on a check mark flips the flags in place, then selectionChanged
 * redraws the list and reports the new selected total to the view. Until setData is called, the
 * list has no rows.
 */
package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.clean.garbage.GarbageGroupView
import com.cyritix.froobly.mad.function.clean.whatsapp.manager.WhatsAppGroup
import com.cyritix.froobly.mad.function.util.AppUtil
import scanmodel.GarbageInfo

/**
 * The WhatsApp result list: one group row per media folder (name, size, group check) and one row
 * per file (name, size, check). A click on a check toggles the file or the whole group.
 */
class WhatsAppListAdapter(private val context: Context, private val view: WhatsAppDisplayView) :
    BaseExpandableListAdapter() {

    /**
     * Starts empty, so the count methods return zero before setData is called; the list is kept by
     * reference, not copied.
     */
    private var groups: List<WhatsAppGroup> = emptyList()

    fun setData(list: List<WhatsAppGroup>) {
        groups = list
        notifyDataSetChanged()
    }

    /**
     * Runs after every toggle. It first redraws so the check icons match the flags, then reports
     * the sum of every group's selectedSize: groups with 3000 and 500 selected bytes report 3500.
     */
    private fun selectionChanged() {
        notifyDataSetChanged()
        view.onSelectionChanged(groups.sumOf { it.selectedSize })
    }

    override fun getGroupCount() = groups.size

    override fun getChildrenCount(groupPosition: Int) = groups[groupPosition].items.size

    override fun getGroup(groupPosition: Int): WhatsAppGroup = groups[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): GarbageInfo =
        groups[groupPosition].items[childPosition]

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun hasStableIds() = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val row = convertView as? GarbageGroupView ?: GarbageGroupView(context)
        val group = groups[groupPosition]
        // A group counts as checked only when every file in it is checked. An empty group also
        // counts as checked, because all over no items is true.
        val allChecked = group.items.all { it.checked }
        (row.holder.title as TextView).text = group.name
        (row.holder.size as TextView).text = AppUtil.formatSizeDecimal(group.size, false)
        (row.holder.icon as ImageView).rotation = if (isExpanded) 180f else 0f
        (row.holder.checkIcon as ImageView).setImageResource(if (allChecked) R.drawable.ic_green_check else R.drawable.ic_green_uncheck)
        // The listener keeps this bind's group and allChecked value. If any file was unchecked, a
        // click checks every file; otherwise it clears them all. With 2 of 3 files checked,
        // allChecked is false, so all 3 become checked.
        row.setCheckClickListener {
            group.items.forEach { it.checked = !allChecked }
            selectionChanged()
        }
        return row
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?,
    ): View {
        // File rows use the same GarbageGroupView class as group rows, so any recycled row of that
        // class is rebound here.
        val row = convertView as? GarbageGroupView ?: GarbageGroupView(context)
        val item = getChild(groupPosition, childPosition)
        (row.holder.title as TextView).text = item.name
        (row.holder.size as TextView).text = AppUtil.formatSizeDecimal(item.size, false)
        (row.holder.icon as ImageView).setImageResource(R.drawable.default_file_icon)
        (row.holder.checkIcon as ImageView).setImageResource(if (item.checked) R.drawable.ic_green_check else R.drawable.ic_green_uncheck)
        // Flips only this file. The group row's check icon catches up on the redraw that
        // selectionChanged starts, because that redraw recomputes allChecked.
        row.setCheckClickListener {
            item.checked = !item.checked
            selectionChanged()
        }
        return row
    }
}
