package entities

/**
 * One folder of the media index. accentColor tells the volume: 1 internal storage, 2 SD card,
 * 3 OTG; mediaTypeFlags is the OR of the media types inside.
 */
data class StorageItem(
    var folderPath: String,
    var thumbnail: String,
    var label: String,
    var mediaCount: Int,
    var lastModifiedMillis: Long,
    var dateTakenMillis: Long,
    var totalSizeBytes: Long,
    var accentColor: Int,
    var mediaTypeFlags: Int,
    var sortValue: String,
)
