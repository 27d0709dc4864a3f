/*
 * Holds the arguments of one onContentPage call and replays that call on whatever Composer invoke
 * receives. The changed argument of invoke is not used: the stored flags, with their lowest bit
 * set, go through updateChangedFlags, and the stored default mask is passed unchanged.
 */
package com.cyritix.froobly.mad.function.clean.notification

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class NotificationDetailsContentPageCall(
    private val `$tmp0_rcvr`: NotificationDetailsComposables,
    private val fragment: NotificationDetailsFragment,
    private val buttonClick: (() -> Unit)?,
    private val `$changed`: Int,
    private val `$default`: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        `$tmp0_rcvr`.onContentPage(fragment, buttonClick, composer, updateChangedFlags(`$changed` or 1), `$default`)
    }
}
