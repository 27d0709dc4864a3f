package com.cyritix.froobly.mad.function.security.scan

import appglobals.AppGlobals

/**
 * A Throwable from reading the app context is printed, never rethrown.
 */
internal suspend fun loadMacData1() {
    val all = MacVendorTable.vendorsByPrefix
    try {
        val s = AppGlobals.appContext
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
