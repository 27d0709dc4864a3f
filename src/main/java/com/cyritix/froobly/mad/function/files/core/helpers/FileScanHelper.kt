package com.cyritix.froobly.mad.function.files.core.helpers

import android.content.Context
import android.provider.MediaStore
import com.cyritix.froobly.mad.function.files.core.extensions.FileExtensions
import com.cyritix.froobly.mad.function.files.core.models.Medium
import filetypes.CleanStats
import java.io.File

/** Reads folders of the shared storage into [Medium] rows. */
class FileScanHelper(private val context: Context) {

    /**
     * The files directly inside [path] as media (type by extension: 1 image, 2 video, 8 audio,
     * 16 document, 32 other). Hidden files go to [excludedMedium] unless [includeHidden]; a folder
     * holding `.nomedia` yields nothing (its files go to [filteredMap]) unless [includeNoMedia].
     * A path already in [duplicateMap] is not listed twice.
     */
    fun scanFolder(
        path: String,
        includeHidden: Boolean,
        includeNoMedia: Boolean,
        countEmpty: Boolean,
        excludedMedium: ArrayList<Medium>,
        filteredMap: HashMap<String, Medium>,
        duplicateMap: HashMap<String, Medium>,
    ): ArrayList<Medium> {
        val result = ArrayList<Medium>()
        val dir = File(path)
        val files = dir.listFiles() ?: return result
        val noMedia = !includeNoMedia && File(dir, ".nomedia").exists()
        for (file in files) {
            if (!file.isFile || file.name == ".nomedia" || file.length() == 0L) continue
            val medium = Medium(
                null, file.name, file.absolutePath, path, file.lastModified(), file.lastModified(),
                file.length(), typeOf(file.absolutePath), 0, false, 0L, "",
            )
            when {
                noMedia -> filteredMap[medium.path] = medium
                file.isHidden && !includeHidden -> excludedMedium.add(medium)
                duplicateMap.containsKey(medium.path) -> {}
                else -> {
                    duplicateMap[medium.path] = medium
                    result.add(medium)
                }
            }
        }
        return result
    }

    /** Folders to scan: the parents of every file the media store knows, plus the included folders. */
    fun folderPaths(): MutableCollection<String> {
        val folders = LinkedHashSet<String>()
        try {
            context.contentResolver.query(
                MediaStore.Files.getContentUri("external"), arrayOf(MediaStore.Files.FileColumns.DATA), null, null, null,
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val filePath = cursor.getString(0) ?: continue
                    val parent = filePath.substringBeforeLast('/', "")
                    if (parent.isNotEmpty()) folders.add(parent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        folders.addAll(FileExtensions.fileStore(context).includedFolders)
        folders.removeAll { !File(it).isDirectory }
        return folders
    }

    private fun typeOf(path: String) = when {
        CleanStats.isImage(path) -> Medium.TYPE_IMAGE
        CleanStats.isVideo(path) -> Medium.TYPE_VIDEO
        CleanStats.isAudio(path) -> Medium.TYPE_AUDIO
        CleanStats.isDocument(path) -> Medium.TYPE_DOCUMENT
        else -> Medium.TYPE_OTHER
    }
}
