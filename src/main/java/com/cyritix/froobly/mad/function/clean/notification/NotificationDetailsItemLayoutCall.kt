/*
 * Holds the arguments of one onItemLayout call and replays that call on whatever Composer invoke
 * receives. The changed argument of invoke is not used: the stored flags, with their lowest bit
 * set, go through updateChangedFlags, and the default mask is passed as stored.
 */
package com.cyritix.froobly.mad.function.clean.notification

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import model.NotificationItem

internal class NotificationDetailsItemLayoutCall(
    private val `$tmp2_rcvr`: NotificationDetailsComposables,
    private val modifier: Modifier,
    private val item: NotificationItem,
    private val `$changed`: Int,
    private val `$default`: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        `$tmp2_rcvr`.onItemLayout(modifier, item, composer, updateChangedFlags(`$changed` or 1), `$default`)
    }
}
