/*
 * Deletes each chosen video file on the IO dispatcher, then tells every pending listener, while
 * holding a lock, that videos were deleted.
 */
package com.cyritix.froobly.mad.function.clean.tiktok

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import video.VideoItem

suspend fun TikTokCleanManager.deleteVideo(items: Set<VideoItem>) = withContext(Dispatchers.IO) {
    items.forEach {
        // The result of delete is ignored, so a failed delete is not reported.
        it.file.delete()
    }
    synchronized("delete") {
        val iterator = pendingListeners.iterator()
        while (iterator.hasNext()) {
            val stub = iterator.next()
            stub.onVideoDeleted()
        }
    }
}
