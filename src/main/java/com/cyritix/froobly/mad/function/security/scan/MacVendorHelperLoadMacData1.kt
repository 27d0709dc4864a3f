package com.cyritix.froobly.mad.function.security.scan

import appcontext.AppContextHolder

/**
 * Fills vendorsByPrefix from the asset mac_vendors.txt (OUI prefix, vendor, device type per line).
 * A Throwable from reading the app context or the asset is printed, never rethrown.
 */
internal suspend fun loadMacData1() {
    val all = MacVendorTable.vendorsByPrefix
    try {
        val s = AppContextHolder.getAppContext()
        s.assets.open("mac_vendors.txt").bufferedReader().useLines { lines ->
            for (line in lines) {
                val parts = line.split('\t')
                if (line.startsWith("#") || parts.size < 3) continue
                all[parts[0]] = VendorInfo(parts[0], parts[1], parts[2].toInt())
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
