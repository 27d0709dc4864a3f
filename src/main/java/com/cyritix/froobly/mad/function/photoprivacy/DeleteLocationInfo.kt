package com.cyritix.froobly.mad.function.photoprivacy

import appcontext.AppContextHolder

suspend fun PhotoPrivacyViewModel.deleteLocationInfo() {
    try {
        // One failing path stops the loop; paths already handled stay processed.
        selectedPaths.value.forEach {
            removeLocationInfo(AppContextHolder.context(), it)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
