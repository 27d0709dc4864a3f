package com.cyritix.froobly.mad.function.photoprivacy

import appcontext.AppContextHolder

suspend fun PhotoPrivacyViewModel.deleteLocationInfo() {
    try {
        // A failing path is logged and the loop goes on to the next.
        selectedPaths.value.forEach {
            try {
                removeLocationInfo(AppContextHolder.context(), it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
