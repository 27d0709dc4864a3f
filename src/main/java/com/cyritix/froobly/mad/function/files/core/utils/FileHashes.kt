/*
 * Streams a file through MD5 in 64 KiB chunks, so file size does not bound memory.
 */
@file:JvmName("FileHashes")

package com.cyritix.froobly.mad.function.files.core.utils

import java.io.File
import java.security.MessageDigest

/** Lower-case hex MD5 of the file's content. */
fun fileMd5(file: File): String {
    val digest = MessageDigest.getInstance("MD5")
    file.inputStream().use { input ->
        val buffer = ByteArray(64 * 1024)
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            digest.update(buffer, 0, read)
        }
    }
    // Each byte prints as two hex digits, negative ones as unsigned, giving 32 characters.
    return digest.digest().joinToString("") { "%02x".format(it) }
}
