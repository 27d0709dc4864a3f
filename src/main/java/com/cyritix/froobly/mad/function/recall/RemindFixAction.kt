/*
 * Sends a test reminder for one named action, using a random fetched record whose action matches
 * and a random template taken from it.
 */
package com.cyritix.froobly.mad.function.recall

import androidx.lifecycle.lifecycleScope
import com.cyritix.froobly.mad.function.recall.manager.RecallConfig
import kotlinx.coroutines.launch

fun RecallTestActivity.remindFixAction(action: String) {
    // The coroutine is bound to the activity's lifecycle and stops if the activity is destroyed.
    lifecycleScope.launch {
        val config = RecallConfig.instance.api
            .fetchNotifications().filter {
            it.action == action
        }.randomOrNull() ?: return@launch
        val config2 = RecallTestActivity.toEntity(config, this@remindFixAction) ?: return@launch

        RecallTestActivity.remind(config2, config2.notificationTemplate.random() as String?, null, this@remindFixAction)
    }
}
