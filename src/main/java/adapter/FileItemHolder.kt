package adapter

import com.cyritix.froobly.mad.function.files.core.models.SelectItem

/** A file row as the merged click listener (com.applovin.impl.adview.activity.b.m) sees it: it reports a row's selection. */
class FileItemHolder(val selectListener: SelectListener) {
    fun interface SelectListener {
        fun onSelect(position: Int, item: SelectItem)
    }
}
