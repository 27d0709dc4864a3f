@file:JvmName("BestPhoto")

package ranking

import com.cyritix.froobly.mad.function.similarphoto.adapter.PhotoEntity

/**
 * Marks the best photo of one group: the biggest file (the most detail), the first of equals.
 * Every other photo loses the mark. An empty list is left as it is.
 */
fun markBestPhoto(photos: MutableList<PhotoEntity>) {
    val best = photos.maxByOrNull { it.info.size } ?: return
    photos.forEach { it.isBest = it === best }
}
