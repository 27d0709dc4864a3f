package com.cyritix.froobly.mad.function.files.core.utils

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The pool that saves the media of scanned folders; one instance, created on first use. */
class ScanThreadPool {
    val executor: Executor = Executors.newFixedThreadPool(3)

    companion object {
        @Volatile
        @JvmField
        var instance: ScanThreadPool? = null
    }
}
