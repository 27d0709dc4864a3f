@file:JvmName("PathCase")

package com.cyritix.froobly.mad.function.clean

import java.io.File

/**
 * Resolves [path] below this folder, matching each name whatever its case: the fixed paths say
 * "android/data" where storage holds "Android/data". A name with no match is kept as written.
 */
fun File.resolveIgnoringCase(path: String): File =
    path.split('/').filter { it.isNotEmpty() }.fold(this) { dir, name ->
        File(dir, name).takeIf { it.exists() }
            ?: dir.listFiles()?.firstOrNull { it.name.equals(name, ignoreCase = true) }
            ?: File(dir, name)
    }
