/*
 * Holds the arguments of one onItemLayout call and replays it on the Composer that invoke
 * receives, as NotificationDetailsItemLayoutCall does. The changed argument of invoke is not used:
 * the stored flags, with their lowest bit set, go through updateChangedFlags.
 */
package com.cyritix.froobly.mad.function.clean.notification

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import model.NotificationItem

internal class NotificationDetailsNotificationCall(
    private val `$tmp0_rcvr`: NotificationDetailsComposables,
    private val modifier: Modifier,
    private val item: NotificationItem,
    private val `$changed`: Int,
    private val `$default`: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        `$tmp0_rcvr`.onItemLayout(modifier, item, composer, updateChangedFlags(`$changed` or 1), `$default`)
    }
}
