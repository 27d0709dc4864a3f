package model

import android.graphics.drawable.Drawable

/** One APK archive on the storage, as read by the APK scan. */
data class ApkFileInfo(
    val icon: Drawable,
    val path: String,
    val label: String,
    val versionCode: Int,
    val versionName: String?,
    val size: Long,
    val lastModified: Long,
    val packageName: String,
    val installed: Boolean,
)
