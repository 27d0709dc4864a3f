package com.cyritix.froobly.mad.function.rateus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import navigation.ActivityNavigator

// Waits 20 seconds, then shows the praise dialog on the main thread if it is still allowed.
suspend fun enterHomeActivityAction(showDialogCallback: (() -> Unit)?) {
    delay(20000)
    // Checked after the delay, so changes made during the wait still block the dialog.
    if (!ActivityNavigator.canShowPraise()) {
        return
    }
    withContext(Dispatchers.Main) {
        // Marked before the callback, so a null callback still counts as shown.
        ActivityNavigator.markPraiseShown()
        showDialogCallback?.invoke()
    }
}
