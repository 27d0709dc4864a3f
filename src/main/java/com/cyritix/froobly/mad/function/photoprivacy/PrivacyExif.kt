package com.cyritix.froobly.mad.function.photoprivacy

import android.content.Context
import android.media.ExifInterface
import android.media.MediaScannerConnection

private val locationTags = arrayOf(
    ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
    ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF,
    ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF,
    ExifInterface.TAG_GPS_TIMESTAMP, ExifInterface.TAG_GPS_DATESTAMP,
    ExifInterface.TAG_GPS_PROCESSING_METHOD, ExifInterface.TAG_GPS_AREA_INFORMATION,
)

/** True when the photo at this path records where it was taken (EXIF GPS position). */
fun String.isPrivacyPhoto(): Boolean = try {
    ExifInterface(this).getLatLong(FloatArray(2))
} catch (e: Exception) {
    false
}

/** Removes the location tags from the photo's EXIF and tells the media scanner. */
fun removeLocationInfo(context: Context, path: String) {
    val exif = ExifInterface(path)
    locationTags.forEach { exif.setAttribute(it, null) }
    exif.saveAttributes()
    MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
}
