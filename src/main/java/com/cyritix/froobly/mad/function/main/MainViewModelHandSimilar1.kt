/*
 * Publishes similar-photo results for one category. The summed PhotoInfo sizes are stored through
 * updateMediaSize, and the matching mediaTypeItems entry is rebuilt with those photos.
 */
package com.cyritix.froobly.mad.function.main

import com.cyritix.froobly.mad.function.util.AppUtil
import model.PhotoInfo

fun MainViewModel.handSimilar(listMedium: List<PhotoInfo>, mediaType: String){
    val media = mediaTypeItems.filter { it.id == mediaType }
    if (media.isEmpty())
        return

    val g = media[0]

    val size = listMedium.sumOf { it.size }
    g.content = AppUtil.formatSizeBinary(size, true)

    updateMediaSize(mediaType, size)

    // Entries with other ids pass through as they were.
    val listUpdate = mediaTypeItems.map { gallery ->
        if (gallery.id == g.id) {
            FileManagerFunItem.withContent(gallery,
                AppUtil.formatSizeBinary(size, true)
            ).apply {
                this.media.clear()
                this.media.addAll(listMedium)
                if (this.media.isEmpty())
                    // With no photos, the media list holds the string "null" instead.
                    this.media.add("null")
            }
        } else {
            gallery
        }
    }
    mediaTypeItems.clear()
    mediaTypeItems.addAll(listUpdate.toMutableList())
}
