/*
 * Publishes duplicate-file scan results for one category. The summed size goes to updateMediaSize
 * and to the matching mediaTypeItems entry, whose media list is replaced by the files.
 */
package com.cyritix.froobly.mad.function.main

import com.cyritix.froobly.mad.function.files.core.models.DuplicateFile
import com.cyritix.froobly.mad.function.util.AppUtil

fun MainViewModel.handDuplicate(listMedium: List<DuplicateFile>, mediaType: String){
    val media = mediaTypeItems.filter { it.id == mediaType }
    if (media.isEmpty())
        return

    val g = media[0]

    val size = listMedium.sumOf { it.size }
    g.content = AppUtil.formatSizeBinary(size, true)

    updateMediaSize(mediaType, size)

    val listUpdate = mediaTypeItems.map { gallery ->
        if (gallery.id == g.id) {
            FileManagerFunItem.withContent(gallery,
                AppUtil.formatSizeBinary(size, true)
            ).apply {
                this.media.clear()
                this.media.addAll(listMedium)
                if (this.media.isEmpty())
                    // An empty result still leaves one element, the string "null", in the entry's
                    // media list.
                    this.media.add("null")
            }
        } else {
            gallery
        }
    }
    // The mapped list is a separate list, so it survives this clear.
    mediaTypeItems.clear()
    mediaTypeItems.addAll(listUpdate.toMutableList())
}
