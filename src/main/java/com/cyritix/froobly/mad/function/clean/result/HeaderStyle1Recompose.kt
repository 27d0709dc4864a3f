/*
 * Repeats the argument-free HeaderStyle1 call, so the only state kept is the changed mask.
 */
package com.cyritix.froobly.mad.function.clean.result

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

@Suppress("NOTHING_TO_INLINE", "EXTENSION_SHADOWED_BY_MEMBER", "SELECTED_DESERIALIZED_PROPERTY_INACCESSIBLE_VIA_GETTER", "CANNOT_INFER_PARAMETER_TYPE", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal class HeaderStyle1Recompose(private val changed: Int) : Function2<Composer, Int, Unit> {
  /**
   * Bit 0 is forced on in that mask before updateChangedFlags.
   */
  override fun invoke(composer: Composer, force: Int) {
    HeaderStyle1(composer, updateChangedFlags(changed or 1));
  }
}
