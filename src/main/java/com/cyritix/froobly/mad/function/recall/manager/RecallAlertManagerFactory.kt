/*
 * Creates a new RecallAlertManager on each call, using the running application's context.
 */
package com.cyritix.froobly.mad.function.recall.manager

import com.cyritix.froobly.mad.MApp

object RecallAlertManagerFactory : () -> RecallAlertManager {

    override operator fun invoke(): RecallAlertManager {
        return RecallAlertManager(MApp.instance.applicationContext)
    }

}
