/*
 * Restart lambda for NotificationBarComposables.CommonButton: when Compose re-runs it, the call is
 * repeated with the stored arguments and stored flags.
 */
package com.cyritix.froobly.mad.function.notificationbar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class CommonButtonContent(private val modifier: Modifier, private val content: String, private val enable: Boolean, private val onClick: () -> Unit, private val changed: Int, private val default: Int) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    // The captured flags are used instead of the incoming parameter, with bit 0 set to force the
    // call to run.
    NotificationBarComposables.CommonButton(modifier, content, enable, onClick, composer, updateChangedFlags(this.changed or 0b1), default)
  }
}
