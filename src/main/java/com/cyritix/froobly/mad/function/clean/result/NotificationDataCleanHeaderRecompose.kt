/*
 * Keeps a StepResult with two masks, and on invoke repeats the NotificationDataCleanHeader call so
 * it can be composed again.
 */
package com.cyritix.froobly.mad.function.clean.result

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

@Suppress("NOTHING_TO_INLINE", "EXTENSION_SHADOWED_BY_MEMBER", "SELECTED_DESERIALIZED_PROPERTY_INACCESSIBLE_VIA_GETTER", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal class NotificationDataCleanHeaderRecompose(private val data: StepResult, private val changed: Int, private val default: Int) : Function2<Composer, Int, Unit> {
  /**
   * Only changed is adjusted, through or 1 and then updateChangedFlags, while default is forwarded
   * exactly as stored.
   */
  override fun invoke(composer: Composer, force: Int) {
    NotificationDataCleanHeader(data, composer, updateChangedFlags(changed or 1), default);
  }
}
