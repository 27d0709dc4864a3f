/*
 * Sends a test reminder with a template supplied by the caller, using a random fetched record
 * whose action has an entry in RecallActionConfig.configs.
 */
package com.cyritix.froobly.mad.function.recall

import androidx.lifecycle.lifecycleScope
import com.cyritix.froobly.mad.function.recall.manager.RecallActionConfig
import com.cyritix.froobly.mad.function.recall.manager.RecallConfig
import kotlinx.coroutines.launch

fun RecallTestActivity.remindNTp(uiTemplate: String) {
    lifecycleScope.launch {
        val config = RecallConfig.instance.api
            .fetchNotifications().filter {
                RecallActionConfig.configs.containsKey(it.action)
            }.randomOrNull()
        val config2 = RecallTestActivity.toEntity(config, this@remindNTp) ?: return@launch

        RecallTestActivity.remind(config2, uiTemplate, null, this@remindNTp)
    }
}
