// Stands for the storage helpers of Simple Mobile Tools commons (com.simplemobiletools.commons.extensions,
// Context-storage.kt), which no Maven registry serves. Own code, only the members the app calls.
@file:JvmName("Context_storageKt")

package com.simplemobiletools.commons.extensions

import android.content.Context
import android.os.Environment
import androidx.core.content.ContextCompat

private val sdCardName = Regex("^[A-Za-z0-9]{4}-[A-Za-z0-9]{4}$")

/** Root of the primary shared storage, without a trailing slash. */
val Context.internalStoragePath: String
    get() = Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')

/** Roots of every mounted storage volume, internal first. */
fun Context.getStorageDirectories(): Array<String> {
    val roots = LinkedHashSet<String>()
    roots.add(internalStoragePath)
    for (dir in ContextCompat.getExternalFilesDirs(this, null)) {
        val path = dir?.absolutePath ?: continue
        val cut = path.indexOf("/Android/data")
        roots.add((if (cut > 0) path.substring(0, cut) else path).trimEnd('/'))
    }
    return roots.toTypedArray()
}

/** Root of the removable SD card (a volume named like "1A2B-3C4D"), or "" when there is none. */
val Context.sdCardPath: String
    get() = getStorageDirectories().firstOrNull {
        it != internalStoragePath && sdCardName.matches(it.substringAfterLast('/'))
    } ?: ""

fun Context.isPathOnSD(path: String): Boolean {
    val sd = sdCardPath
    return sd.isNotEmpty() && path.startsWith(sd)
}

/** A path on a mounted volume that is neither internal storage nor the SD card (USB OTG). */
fun Context.isPathOnOTG(path: String): Boolean {
    val internal = internalStoragePath
    val sd = sdCardPath
    return getStorageDirectories().any {
        it != internal && it != sd && path.startsWith(it)
    }
}
