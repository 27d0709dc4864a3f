/*
 * Repeats the argument-free NotificationEmptyCleanHeader call, so the only state kept is the
 * changed mask.
 */
package com.cyritix.froobly.mad.function.clean.result

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

@Suppress("NOTHING_TO_INLINE", "EXTENSION_SHADOWED_BY_MEMBER", "SELECTED_DESERIALIZED_PROPERTY_INACCESSIBLE_VIA_GETTER", "CANNOT_INFER_PARAMETER_TYPE", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal class NotificationEmptyCleanHeaderRecompose(private val changed: Int) : Function2<Composer, Int, Unit> {
  /**
   * Bit 0 is forced on in that mask before updateChangedFlags adjusts it for the repeated call.
   */
  override fun invoke(composer: Composer, force: Int) {
    NotificationEmptyCleanHeader(composer, updateChangedFlags(changed or 1));
  }
}
