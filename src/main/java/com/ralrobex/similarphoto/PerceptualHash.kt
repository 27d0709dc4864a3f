package com.ralrobex.similarphoto

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import java.io.File

/**
 * Difference hash (dHash): the picture shrunk to 9x8 grey pixels, one bit per pair of horizontal
 * neighbours (1 when the left one is darker). Pictures that look alike differ in few bits.
 */
internal object PerceptualHash {
    private const val WIDTH = 9
    private const val HEIGHT = 8

    /** The 64-bit hash of the image file, or null when it cannot be decoded. */
    fun of(path: String): Long? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        decode(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= 32 && bounds.outHeight / (sample * 2) >= 32) sample *= 2
        val decoded = decode(path, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return null
        val small = Bitmap.createScaledBitmap(decoded, WIDTH, HEIGHT, true)
        var hash = 0L
        for (y in 0 until HEIGHT) {
            for (x in 0 until WIDTH - 1) {
                hash = hash shl 1
                if (grey(small.getPixel(x, y)) < grey(small.getPixel(x + 1, y))) hash = hash or 1L
            }
        }
        if (small !== decoded) small.recycle()
        decoded.recycle()
        return hash
    }

    private fun decode(path: String, options: BitmapFactory.Options): Bitmap? =
        File(path).inputStream().use { BitmapFactory.decodeStream(it, null, options) }

    fun distance(a: Long, b: Long) = java.lang.Long.bitCount(a xor b)

    private fun grey(color: Int) = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000
}
