/*
 * Binds the header row of a duplicate group through TripleTextBinding2. The second label shows the
 * copy count and the third shows the total size. The first label both shows the select-all text
 * and acts as its button, but a click only reports the row's position and item to the listener,
 * which owns any state change.
 */
package binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.files.core.models.DuplicateFile
import com.cyritix.froobly.mad.function.files.ui.FileResultCallback
import com.cyritix.froobly.mad.function.util.AppUtil
import com.drakeet.multitype.ItemViewBinder
import ui.binding.TripleTextBinding2

/** The header of one duplicate group: copy count, total size and the group's select-all. */
class DuplicateGroupViewBinder(private val listener: FileResultCallback) :
    ItemViewBinder<DuplicateFile, DuplicateGroupViewBinder.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: TripleTextBinding2 = DataBindingUtil.bind(view)!!
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.item_duplicate_top_layout, parent, false))

    override fun onBindViewHolder(holder: Holder, item: DuplicateFile) {
        val context = holder.itemView.context
        holder.binding.labelSecond.text = context.getString(R.string.duplicate_group_found, item.mediums.size)
        holder.binding.labelThird.text = AppUtil.formatSizeBinary(item.size, false)
        // The label reflects item.checked at the time of this bind; it changes only when the
        // adapter binds the row again.
        holder.binding.labelFirst.setText(if (item.checked) R.string.file_cleaner_de_select_all else R.string.file_cleaner_select_all)
        // The position is read when clicked, so a row that has moved still reports its current
        // index.
        holder.binding.labelFirst.setOnClickListener { listener.onResultAt(holder.absoluteAdapterPosition, item) }
    }
}
