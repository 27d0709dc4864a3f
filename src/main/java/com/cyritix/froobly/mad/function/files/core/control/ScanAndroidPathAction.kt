/*
 * Runs scanAndroidPath with pendingScanCount and prints any exception instead of letting it
 * propagate.
 */
package com.cyritix.froobly.mad.function.files.core.control

/**
 * 扫描 Android 目录
 */
internal class ScanAndroidPathAction(private val provider: FileDataProvider) : () -> Unit {
    override fun invoke() {
        try {
            FileDataProvider.scanAndroidPath(provider, provider.pendingScanCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
