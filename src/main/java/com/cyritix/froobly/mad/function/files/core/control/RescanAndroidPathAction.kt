/*
 * Runs scanAndroidPath with the provider's pendingScanCount and only prints an exception, so a
 * failure never reaches the runner that queued it.
 */
package com.cyritix.froobly.mad.function.files.core.control

/**
 * 重新扫描 Android 目录
 */
internal class RescanAndroidPathAction(private val provider: FileDataProvider) : () -> Unit {
    override fun invoke() {
        try {
            FileDataProvider.scanAndroidPath(provider, provider.pendingScanCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
