/*
 * Builds recall alert text off the main thread, then hands it to RecallAlertLaunch on the main
 * thread. launch() starts invoke() on the IO dispatcher in GlobalScope. invoke() loads the content
 * entity for the scene pattern and resolves its action to an action config, stopping silently if
 * either is missing. Each mode fills either the notification fields or the pop text, and the
 * results are packed into a LaunchStyle.
 */
package com.cyritix.froobly.mad.function.recall.manager

import android.os.Bundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecallAlertJob(
    private val regexScene: String,
    private val extras: Bundle?,
    private val manager: RecallAlertManager,
    private val scene: String,
    private val launchCounter: Int,
    private val trigger: Int
) {

    private val config = RecallConfig.instance

    /** Runs the job on the IO dispatcher, outside any caller's scope. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun launch(): Job = GlobalScope.launch(Dispatchers.IO) { invoke() }

    suspend operator fun invoke() {
        val contentEntity =
            config.loadContentEntity(regexScene, extras) ?: return

        val actionId = contentEntity.action
        val actionConfig = RecallActionConfig.configs[actionId] ?: return

        var notification: String? = null
        var pop: String? = null
        var notificationText: String? = null

        // Modes outside 1..4 are dropped, and an empty result becomes [3]. For example, [0, 2, 5]
        // gives [2], while [7] gives [3].
        val modes = run {
            val set = contentEntity.mode.map { (it as Number).toInt() }.filter {
                it in 1..4
            }
            set.ifEmpty {
                listOf(3)
            }
        }

        for (mode in modes) {
            if (mode == 3 || mode == 4) {
                // 获取消息文本
                val notificationTemplate = contentEntity.notificationTemplate
                val recallNotification = if (notificationTemplate.isEmpty()) {
                    config.defaultTemplate
                } else {
                    // Each template is cast to String, so a non-string entry would throw here.
                    notificationTemplate.random() as String
                }
                notification = recallNotification

                notificationText = buildText(contentEntity)

            } else if (mode == 1 || mode == 2) {
                pop = buildText(contentEntity)
            }
        }

        val launchStyle = LaunchStyle(notification, pop, notificationText)
        withContext(Dispatchers.Main) {
            RecallAlertLaunch(
                modes, manager, launchStyle, scene,
                actionConfig, contentEntity, extras, launchCounter, trigger
            ).invoke()
        }
    }

}
