/*
 * Creates a new Handler bound to the main looper on each call.
 */
package com.cyritix.froobly.mad.function.recall.manager

import android.os.Handler
import android.os.Looper

object TrackHandlerFactory {

    operator fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }

}
