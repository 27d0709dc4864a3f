package com.cyritix.froobly.mad.function.clean.whatsapp.manager

import com.cyritix.froobly.mad.function.clean.resolveIgnoringCase
import scanmodel.GarbageInfo
import java.io.File

/**
 * One group of the WhatsApp list: a media folder ("WhatsApp Images", ...) or the app's cache,
 * with the files found in it, all selected.
 */
class WhatsAppGroup(val name: String, val items: List<GarbageInfo>) {
    val size: Long get() = items.sumOf { it.size }
    val selectedSize: Long get() = items.filter { it.checked }.sumOf { it.size }
}

/**
 * Scans WhatsApp's media folders (the Android/media one, the legacy one at the storage root, and
 * those of the mods named in WhatsAppPaths) and its cache, matching folder names whatever their
 * case. Files are grouped by the media folder they are in.
 */
class WhatsAppScanner {
    fun scan(): List<WhatsAppGroup> {
        val groups = LinkedHashMap<String, MutableList<GarbageInfo>>()
        val seen = HashSet<String>()
        val mediaDirs = ArrayList<File>()
        for (variant in WhatsAppPaths.mediaFolderNames) {
            for (dir in listOf(WhatsAppPaths.mediaDir, WhatsAppPaths.legacyMediaDir)) {
                mediaDirs.add(ROOT.resolveIgnoringCase(dir.replace("/WhatsApp/Media", "/${variant}WhatsApp/Media")))
            }
        }
        for (mediaDir in mediaDirs) {
            mediaDir.listFiles()?.forEach { folder ->
                collect(folder, groups.getOrPut(folder.name) { ArrayList() }, seen)
            }
        }
        collect(ROOT.resolveIgnoringCase(WhatsAppPaths.cacheDir), groups.getOrPut(CACHE) { ArrayList() }, seen)
        return groups.filterValues { it.isNotEmpty() }.map { (name, items) -> WhatsAppGroup(name, items) }
    }

    private fun collect(dir: File, into: MutableList<GarbageInfo>, seen: MutableSet<String>) {
        dir.walkTopDown().filter { it.isFile && it.name != ".nomedia" && seen.add(it.absolutePath) }
            .forEach { into.add(GarbageInfo(it.name, it.absolutePath, it.length())) }
    }

    private companion object {
        const val CACHE = "Cache"
        val ROOT = File("/")
    }
}
