/*
 * Creates a new RecallNotifier on each call, using the application context of MApp.instance.
 */
package com.cyritix.froobly.mad.function.recall.manager

import com.cyritix.froobly.mad.MApp

object RecallNotifierFactory : () -> RecallNotifier {

    override operator fun invoke(): RecallNotifier {
        val context = MApp.instance
        return RecallNotifier(context.applicationContext)
    }

}
