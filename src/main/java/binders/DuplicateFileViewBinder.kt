/*
 * Binds DuplicateFile groups into MultiType grid cells through a BaseImageTextBinding that is
 * created once per holder. The thumbnail depends on dicType, while the copy count and the date
 * come from the group's mediums list. Clicks go two ways: the check mark goes to a
 * CleanActionListener in mode 3 that holds this binder and the item, and the cell goes to the
 * callback with the holder's current position.
 */
package binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.files.core.models.DuplicateFile
import com.cyritix.froobly.mad.function.clean.CleanActionListener
import com.cyritix.froobly.mad.function.files.ui.FileResultCallback
import com.cyritix.froobly.mad.function.util.AppUtil
import com.drakeet.multitype.ItemViewBinder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ui.binding.BaseImageTextBinding

/**
 * One duplicate group in the grid: the first copy's thumbnail, the number of copies, their total
 * size, the date and the group's check mark. The cell opens the group; the check mark toggles it.
 */
class DuplicateFileViewBinder(@JvmField val callback: FileResultCallback?) :
    ItemViewBinder<DuplicateFile, DuplicateFileViewBinder.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Binds the inflated layout once; the !! throws if the layout has no data binding.
         */
        val binding: BaseImageTextBinding = DataBindingUtil.bind(view)!!
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.item_dupliate_file_layout, parent, false))

    override fun onBindViewHolder(holder: Holder, item: DuplicateFile) {
        val binding = holder.binding
        val context = holder.itemView.context
        // Types 1 and 2 get a Glide thumbnail of the group's path, 8 and 16 get fixed thumbnails,
        // and every other value, including unknown ones, shows the archive thumbnail.
        when (item.dicType) {
            1, 2 -> Glide.with(context).load(File(item.path)).centerCrop().into(binding.ivFile)
            8 -> binding.ivFile.setImageResource(R.drawable.file_thumbnail_audio)
            16 -> binding.ivFile.setImageResource(R.drawable.file_thumbnail_doc)
            else -> binding.ivFile.setImageResource(R.drawable.file_thumbnail_archive)
        }
        binding.tvCount.text = context.getString(R.string.duplicate_group_found, item.mediums.size)
        binding.tvSize.text = AppUtil.formatSizeBinary(item.size, false)
        binding.tvDupSize.text = item.name
        // A group with no copies has no first item, so modified falls back to 0. The date then
        // shows the epoch: 1970/01/01 in UTC, which the device time zone can shift to 1969/12/31.
        val modified = item.mediums.firstOrNull()?.item?.modified ?: 0L
        // Locale.US keeps Western digits whatever the device language; a new formatter is created
        // on every bind.
        binding.tvFileTime.text = SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Date(modified))
        binding.ivCheck.setImageResource(if (item.checked) 2131231912 else 2131231911)
        binding.ivCheck.setOnClickListener(CleanActionListener(3, this, item))
        // The position is read when the click happens, not at bind time, so it stays correct after
        // rows move; with a null callback the click does nothing.
        holder.itemView.setOnClickListener { callback?.onResultAt(holder.absoluteAdapterPosition, item) }
    }
}
