package com.cyritix.froobly.mad.function.files.core.extensions

import android.content.Context
import android.content.SharedPreferences
import com.cyritix.froobly.mad.function.files.core.databases.MediaDatabase
import com.cyritix.froobly.mad.function.files.core.helpers.FileScanHelper
import com.cyritix.froobly.mad.function.files.core.models.Medium
import com.google.gson.Gson
import com.simplemobiletools.commons.extensions.isPathOnOTG
import com.simplemobiletools.commons.extensions.isPathOnSD
import dao.MediumDaoImpl
import entities.MediaEntry
import entities.StorageItem
import java.io.File

/**
 * Context helpers over the media index: the Room `media` table, the folder store (one
 * [StorageItem] per folder that holds media) and the file-manager settings.
 */
object FileExtensions {

    @JvmStatic
    fun mediaDatabase(context: Context): MediumDaoImpl = MediaDatabase.getInstance(context).mediumDao()

    @JvmStatic
    fun getMediumDao(context: Context): MediumDaoImpl = mediaDatabase(context)

    /** Drops the index row of a file (the file itself is left alone). */
    @JvmStatic
    fun deleteMediaEntry(context: Context, path: String) {
        mediaDatabase(context).deleteMediumPath(path)
    }

    /** Deletes the file and its index row. */
    @JvmStatic
    fun deletePath(context: Context, path: String) {
        val file = File(path)
        if (file.exists()) {
            if (!file.delete()) return
        }
        deleteMediaEntry(context, path)
    }

    @JvmStatic
    fun fileStore(context: Context): FileConfig = FileConfig.get(context)

    @JvmStatic
    fun folderStore(context: Context): FolderStore = FolderStore(context.applicationContext)

    /** Every stored folder, handed to [callback] on the calling thread. */
    @JvmStatic
    fun listFolders(context: Context, callback: (ArrayList<StorageItem>) -> Unit) {
        callback(folderStore(context).all())
    }

    @JvmStatic
    fun saveItem(context: Context, item: StorageItem) {
        folderStore(context).put(item)
    }

    /** Registers a folder in the store, empty until its next scan fills it in. */
    @JvmStatic
    fun addFolder(context: Context, path: String) {
        val store = folderStore(context)
        if (store.get(path) == null) {
            store.put(StorageItem(path, "", File(path).name, 0, 0L, 0L, 0L, volumeOf(context, path), 0, ""))
        }
    }

    /** Rebuilds the store entry of a folder from what is on disk now; an emptied folder is dropped. */
    @JvmStatic
    fun updateFolderScan(context: Context, path: String) {
        val media = FileScanHelper(context).scanFolder(path, true, true, true, ArrayList(), HashMap(), HashMap())
        if (media.isEmpty()) {
            folderStore(context).remove(path)
        } else {
            saveItem(context, buildItem(context, path, media, ArrayList(), "", HashSet(), true, ArrayList()))
        }
    }

    /**
     * Builds the folder entry for [media] found in [path]: newest file as thumbnail, counts, total
     * size and the OR of the media types. The media also go into [scanResults].
     */
    @JvmStatic
    fun buildItem(
        context: Context,
        path: String,
        media: List<Medium>,
        savedFolders: Collection<String>,
        sortValue: String,
        excluded: Set<String>,
        countHidden: Boolean,
        scanResults: ArrayList<Medium>,
    ): StorageItem {
        val newest = media.maxByOrNull { it.modified }
        var types = 0
        media.forEach { types = types or it.type }
        scanResults.addAll(media)
        return StorageItem(
            folderPath = path,
            thumbnail = newest?.path ?: "",
            label = File(path).name,
            mediaCount = media.size,
            lastModifiedMillis = newest?.modified ?: 0L,
            dateTakenMillis = media.maxOfOrNull { it.taken } ?: 0L,
            totalSizeBytes = media.sumOf { it.size },
            accentColor = volumeOf(context, path),
            mediaTypeFlags = types,
            sortValue = sortValue,
        )
    }

    /** The sort key of a folder: its label, lower case. */
    @JvmStatic
    fun folderTitle(context: Context, media: List<Medium>, path: String, label: String, size: Long): String =
        label.lowercase()

    /** Media in the subfolders of [path] (all levels), handed to [callback]. */
    @JvmStatic
    fun scanChildren(context: Context, path: String, callback: (ArrayList<MediaEntry>) -> Unit) {
        val helper = FileScanHelper(context)
        val found = ArrayList<MediaEntry>()
        File(path).walkTopDown().onEnter { !it.name.startsWith(".") || it.path == path }
            .filter { it.isDirectory && it.path != path }
            .forEach { found.addAll(helper.scanFolder(it.path, false, false, true, ArrayList(), HashMap(), HashMap())) }
        callback(found)
    }

    private fun volumeOf(context: Context, path: String) =
        if (context.isPathOnSD(path)) 2 else if (context.isPathOnOTG(path)) 3 else 1
}

/** File-manager settings (prefs `file_store`). */
class FileConfig private constructor(private val appContext: Context) {
    val prefs: SharedPreferences = appContext.getSharedPreferences("file_store", Context.MODE_PRIVATE)

    var includedFolders: Set<String> = HashSet()
        private set

    init {
        reload()
    }

    /** Reads the cached values again from [prefs]. */
    fun reload() {
        includedFolders = HashSet(prefs.getStringSet("included_folders", emptySet())!!)
    }

    fun excludedPaths(): Set<String> = HashSet(prefs.getStringSet("excluded_folders", emptySet())!!)

    /** Folders the store already holds. */
    fun mediaFolders(): Collection<String> = FolderStore(appContext).paths()

    /** Per-folder flags: 2 show no-media folders, 8 show hidden files. */
    fun folderFlags(path: String): Int = prefs.getInt("folder_flags_$path", 0)

    fun folderFlagsExtra(path: String): Int = prefs.getInt("folder_flags_extra_$path", 0)

    fun globalFlags(): Int = prefs.getInt("global_flags", 0)

    companion object {
        @Volatile
        private var config: FileConfig? = null

        fun get(context: Context): FileConfig =
            config ?: synchronized(this) { config ?: FileConfig(context.applicationContext).also { config = it } }
    }
}

/** The folder store: one JSON [StorageItem] per folder path (prefs `folder_store`). */
class FolderStore(context: Context) {
    private val prefs = context.getSharedPreferences("folder_store", Context.MODE_PRIVATE)

    fun all(): ArrayList<StorageItem> =
        prefs.all.values.mapNotNullTo(ArrayList()) { (it as? String)?.let { json -> gson.fromJson(json, StorageItem::class.java) } }

    fun paths(): Collection<String> = prefs.all.keys

    fun get(path: String): StorageItem? = prefs.getString(path, null)?.let { gson.fromJson(it, StorageItem::class.java) }

    fun put(item: StorageItem) {
        prefs.edit().putString(item.folderPath, gson.toJson(item)).apply()
    }

    fun remove(path: String) {
        prefs.edit().remove(path).apply()
    }

    private companion object {
        val gson = Gson()
    }
}
