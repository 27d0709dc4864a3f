/*
 * Starts the media-id check in the background, then decides whether to rescan the Android
 * directory using a timestamp kept in the library preferences.
 */
package com.cyritix.froobly.mad.function.files.core.control

import app.common.AppNodes
import logging.DebugLog
import prefs.PrefStoreEditor
import background.BackgroundRunner

/** 检查媒体是否变化：先对比最新媒体 id，再根据上次扫描 Android 目录的时间决定是否重新扫描 */
internal class CheckLastMediaAction(private val provider: FileDataProvider) : () -> Unit {
    override fun invoke() {
        BackgroundRunner.execute(SetupLatestMediaIdAction(provider))

        // If more than 2 hours have passed since the last Android directory scan, rescan it.
        val lastScanAndroidDir: Long = AppNodes.libraryNode.getLong("last_scan_android_dir", -1)
        val now: Long = System.currentTimeMillis()
        // With no saved value the default of -1 makes the difference larger than the limit, so the
        // first run always rescans.
        if (now - lastScanAndroidDir > 7200000L) {
            val prefs = AppNodes.libraryNode
            val editor = PrefStoreEditor(prefs)
            // The new time is saved before the rescan is queued, so a second call inside the
            // window skips the rescan even while the first is still running.
            editor.putLong(now, "last_scan_android_dir")
            editor.save()
            BackgroundRunner.execute(RescanAndroidPathAction(provider))
        } else {
            DebugLog.log()
        }
    }
}
