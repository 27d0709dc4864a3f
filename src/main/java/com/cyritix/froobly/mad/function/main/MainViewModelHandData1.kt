/*
 * Publishes a scan result for one media category. It sums the file sizes and records the total
 * through updateMediaSize. It then swaps the matching entry in mediaTypeItems for one that carries
 * the formatted size and the files. Image scans also refresh the photoPrivacyKey entry from the
 * subset whose paths pass isPrivacyPhoto.
 */
package com.cyritix.froobly.mad.function.main

import com.cyritix.froobly.mad.function.files.core.models.Medium
import com.cyritix.froobly.mad.function.util.AppUtil
import com.cyritix.froobly.mad.function.photoprivacy.isPrivacyPhoto

fun MainViewModel.handData(listMedium: List<Medium>, mediaType: String, def: Any?){
    // Only the first entry with this id is used; an unknown mediaType returns before any size is
    // stored or list changed.
    val media = mediaTypeItems.filter { it.id == mediaType }
    if (media.isEmpty())
        return

    val g = media[0]

    // Sizes are added as they are, so files of 1024 and 2048 give 3072, and an empty list gives 0.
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
                // def fills an empty list so the entry still holds one element.
                if (this.media.isEmpty())
                    this.media.add(def)
            }
        } else {
            gallery
        }
    }
    // listUpdate is built before this clear, so clearing does not lose the untouched entries.
    mediaTypeItems.clear()
    mediaTypeItems.addAll(listUpdate.toMutableList())

    if(mediaType == "media_type_image") {
        val listPhotoPrivacy = listMedium.filter { it.path.isPrivacyPhoto() }
        val sizePhotoPrivacy = listPhotoPrivacy.sumOf { it.size }
        g.content = AppUtil.formatSizeBinary(sizePhotoPrivacy, true)
        updateMediaSize(photoPrivacyKey, sizePhotoPrivacy)
        val listUpdatePrivacy = mediaTypeItems.map { gallery ->
            if (gallery.id == photoPrivacyKey) {
                FileManagerFunItem.withContent(gallery,
                    AppUtil.formatSizeBinary(sizePhotoPrivacy, true)
                ).apply {
                    this.media.clear()
                    this.media.addAll(listPhotoPrivacy)
                    if (this.media.isEmpty())
                        this.media.add(def)
                }
            } else {
                gallery
            }
        }
        mediaTypeItems.clear()
        mediaTypeItems.addAll(listUpdatePrivacy.toMutableList())
    }
}
