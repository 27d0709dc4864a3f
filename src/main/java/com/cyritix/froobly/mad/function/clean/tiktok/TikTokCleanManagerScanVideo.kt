/*
 * Scans each predefined folder under external storage on the IO dispatcher and gathers videos into
 * one list. Listeners are notified with that list at the end.
 */
package com.cyritix.froobly.mad.function.clean.tiktok

import android.os.Environment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import com.cyritix.froobly.mad.function.clean.resolveIgnoringCase
import video.VideoItem
import java.io.File

suspend fun TikTokCleanManager.scanVideo() = withContext(Dispatchers.IO) {
    val videoList = ArrayList<VideoItem>()

    // 遍历所有预定义的目录进行扫描
    for (whatPath in TikTokCleanManager.cleanPaths) {
        val baseDir = Environment.getExternalStorageDirectory().absoluteFile.resolveIgnoringCase(whatPath.path)
        val files = baseDir.listFiles()
        // An unlistable or empty folder sends listeners an empty list right away, before the later
        // folders are scanned.
        if (files == null || files.isEmpty()){
            TikTokCleanManager.notifyListeners(this@scanVideo, ArrayList())
        } else {
            scanDirectory(baseDir, videoList)
        }
    }

    // A cancelled scan skips the final notification, so listeners never get the partial list.
    if (isActive) {
        TikTokCleanManager.notifyListeners(this@scanVideo, videoList)
    }
}
