/*
 * Restart lambda for NotificationBarComposables.SwipeCommonButton, which takes onClick, enable,
 * modifier and content in that order; a rerun replays the stored arguments and stored flags, with
 * bit 0 set to force execution.
 */
package com.cyritix.froobly.mad.function.notificationbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class SwipeCommonButtonContent(private val modifier: Modifier, private val enable: Boolean, private val onClick: () -> Unit, private val content: @Composable () -> Unit, private val changed: Int, private val default: Int) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    NotificationBarComposables.SwipeCommonButton(onClick, enable, modifier, content, composer, updateChangedFlags(this.changed or 0b1), default)
  }
}
