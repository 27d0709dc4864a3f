/*
 * Room entity for one indexed file; the helpers below classify a row by its type code or, for
 * APKs, also by its path.
 */
package com.cyritix.froobly.mad.function.files.core.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import entities.MediaEntry
import java.io.Serializable

/**
 * One row of the `media` table. Type codes: 1 image, 2 video, 8 audio, 16 document, 32 other,
 * 128 archive, 129 APK.
 */
@Entity(tableName = "media", indices = [Index(value = ["full_path"], unique = true)])
data class Medium(
    @PrimaryKey(autoGenerate = true) var id: Long?,
    @ColumnInfo(name = "filename") var name: String,
    @ColumnInfo(name = "full_path") var path: String,
    @ColumnInfo(name = "parent_path") var parentPath: String,
    @ColumnInfo(name = "last_modified") var modified: Long,
    @ColumnInfo(name = "date_taken") var taken: Long,
    @ColumnInfo(name = "size") var size: Long,
    @ColumnInfo(name = "type") var type: Int,
    @ColumnInfo(name = "video_duration") var videoDuration: Int,
    @ColumnInfo(name = "is_favorite") var isFavorite: Boolean,
    @ColumnInfo(name = "deleted_ts") var deletedTS: Long,
    @ColumnInfo(name = "file_md5") var fileMd5: String?,
) : MediaEntry(), Serializable {

    fun isImage() = type == TYPE_IMAGE

    fun isVideo() = type == TYPE_VIDEO

    fun isAudio() = type == TYPE_AUDIO

    /**
     * True for type 129 or a path ending in .apk in any case, so an APK typed 32 still counts.
     */
    fun isApk() = type == TYPE_APK || path.endsWith(".apk", true)

    /**
     * Case-sensitive substring test: /sdcard/Download/a.zip matches, /sdcard/download/a.zip does
     * not.
     */
    fun isDownload() = path.contains("/Download/")

    /**
     * Other files and archives; an APK (129) is neither, so it is not raw.
     */
    fun isRaw() = type == TYPE_OTHER || type == TYPE_ARCHIVE

    companion object {
        /**
         * Codes 1 to 32 are single bits, so they can be ORed into a folder's flags; an image and a
         * video give 3.
         */
        const val TYPE_IMAGE = 1
        const val TYPE_VIDEO = 2
        const val TYPE_AUDIO = 8
        const val TYPE_DOCUMENT = 16
        const val TYPE_OTHER = 32
        const val TYPE_ARCHIVE = 128
        const val TYPE_APK = 129
    }
}
