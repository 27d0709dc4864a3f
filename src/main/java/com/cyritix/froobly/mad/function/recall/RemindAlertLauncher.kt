/*
 * Top-level entry that hands a recall payload, launch style, action config and optional mode list
 * to the NotificationAlert singleton's launchRemindAlert.
 */
package com.cyritix.froobly.mad.function.recall

import android.content.Context
import com.cyritix.froobly.mad.function.recall.manager.RecallActionConfig
import com.cyritix.froobly.mad.function.recall.manager.LaunchStyle
import com.cyritix.froobly.mad.function.recall.manager.NotificationAlert
import com.cyritix.froobly.mad.function.recall.manager.entity.RecallData

/**
 * mode is passed through unchanged, so a null list reaches NotificationAlert as null.
 */
fun launchRemindAlert(
    context: Context,
    data: RecallData,
    launchStyle: LaunchStyle,
    actionConfig: RecallActionConfig,
    mode: List<Int>?
) {
    // Forwards to the NotificationAlert instance with a fixed 0 argument.
    NotificationAlert.getInstance().launchRemindAlert(context, data, launchStyle, actionConfig, 0, mode)
}
