package com.ralrobex.garbagescanner.scanner

import android.content.Context
import callback.ScanCallback
import kotlinx.coroutines.CoroutineScope

/**
 * Ad residue: the folders the path database lists as left by ad SDKs (see startScan).
 */
class AdGarbageScanner : GarbageScanner() {
    override suspend fun scan(scope: CoroutineScope, context: Context, scanCallback: ScanCallback) {
        startScan(scope, context, scanCallback)
    }
}
