/*
 * Turns a prepared LaunchStyle into notifications on the main thread. For each launch mode 3 or 4
 * that has notification text, it builds the click intent and wraps it, with the scene, content,
 * icon resource and tracking value, into RecallData. It then asks the NotificationAlert singleton
 * to show it. Modes 1 and 2 are skipped here, and a null notification shows nothing.
 */
package com.cyritix.froobly.mad.function.recall.manager

import android.os.Bundle
import com.cyritix.froobly.mad.function.recall.manager.entity.RecallContentEntity
import com.cyritix.froobly.mad.function.recall.manager.entity.RecallData

class RecallAlertLaunch(
    private val launchModes: List<Int>,
    private val manager: RecallAlertManager,
    private val launchStyle: LaunchStyle,
    private val scene: String,
    private val actionConfig: RecallActionConfig,
    private val contentEntity: RecallContentEntity,
    private val extras: Bundle?,
    private val launchCounter: Int,
    private val trigger: Int
) {

    operator fun invoke() {
        for (launchMode in launchModes) {
            if (launchMode == 3 || launchMode == 4) {
                val recallNotification = launchStyle.notification

                if (recallNotification != null) {
                    val intent = NotificationHelper.buildIntent(
                        manager.context, actionConfig, contentEntity,
                        recallNotification, launchStyle.getShowAndClickTrackValue(),
                        trigger, launchCounter, scene, extras
                    )
                    val recallData = RecallData(
                        actionConfig.functionType, scene, contentEntity, intent,
                        actionConfig.iconResource.iconResource, extras, recallNotification,
                        launchMode, launchStyle.getShowAndClickTrackValue(), trigger
                    )

                    // The full mode list is passed along as well, so the alert sees every
                    // requested mode, not only the current one.
                    NotificationAlert.getInstance().showAlert(
                        manager.context, recallData, launchStyle, actionConfig,
                        launchCounter, launchModes
                    )
                }
            }
        }
    }

}
