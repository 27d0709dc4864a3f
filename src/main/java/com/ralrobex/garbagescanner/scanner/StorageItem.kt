package com.ralrobex.garbagescanner.scanner

import java.io.File
import java.io.FileFilter

/**
 * Walks the given paths depth first and reports every file that passes the filter (all files when
 * it is null), then reports the end of the walk.
 */
class StorageItem {
    var filter: FileFilter? = null
    var paths: Array<String> = emptyArray()

    interface ScanListener {
        fun onFile(file: File)

        fun onFinish()
    }

    fun scan(listener: ScanListener) {
        for (path in paths) {
            walk(File(path), listener)
        }
        listener.onFinish()
    }

    private fun walk(file: File, listener: ScanListener) {
        if (file.isDirectory) {
            file.listFiles()?.forEach { walk(it, listener) }
        } else if (file.isFile && filter?.accept(file) != false) {
            listener.onFile(file)
        }
    }
}
