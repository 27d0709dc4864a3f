/*
 * Binds one SelectItem copy through ImageTripleTextBinding. Images and videos get a Glide
 * thumbnail of the file; other files get one of two fixed drawables; then the path, md5 and size
 * are filled in. The whole row and the check icon share one listener, so a click on either reports
 * the same position and item to the FileResultCallback.
 */
package binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.files.core.models.SelectItem
import com.cyritix.froobly.mad.function.files.ui.FileResultCallback
import com.cyritix.froobly.mad.function.util.AppUtil
import com.drakeet.multitype.ItemViewBinder
import java.io.File
import ui.binding.ImageTripleTextBinding

/** One copy of a duplicate group: thumbnail, path, md5, size and its own check mark. */
class SelectItemViewBinder(private val listener: FileResultCallback) :
    ItemViewBinder<SelectItem, SelectItemViewBinder.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ImageTripleTextBinding = DataBindingUtil.bind(view)!!
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.item_duplicate_content, parent, false))

    override fun onBindViewHolder(holder: Holder, item: SelectItem) {
        // Looked up by id rather than through the binding; the !! throws if the layout has no
        // iv_icon.
        val thumbnail = holder.itemView.findViewById<ImageView>(R.id.iv_icon)!!
        if (item.item.isImage() || item.item.isVideo()) {
            Glide.with(holder.itemView.context).load(File(item.item.path)).centerCrop().into(thumbnail)
        } else {
            thumbnail.setImageResource(if (item.item.isAudio()) 2131231372 else 2131231380)
        }
        holder.binding.labelSecond.text = item.item.path
        // labelFirst holds the md5 and labelSecond holds the path, so the label numbering does not
        // follow the order on screen set here.
        holder.binding.labelFirst.text = item.file_md5
        holder.binding.labelThird.text = AppUtil.formatSizeBinary(item.item.size, false)
        holder.binding.icon.setImageResource(if (item.checked) 2131231912 else 2131231911)
        // Created once per bind; it reads the holder's position only when clicked.
        val toggle = View.OnClickListener { listener.onResultAt(holder.absoluteAdapterPosition, item) }
        holder.binding.icon.setOnClickListener(toggle)
        holder.itemView.setOnClickListener(toggle)
    }
}
