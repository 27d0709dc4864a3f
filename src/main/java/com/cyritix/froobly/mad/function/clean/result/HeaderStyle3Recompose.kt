/*
 * Keeps a NamedResult and a changed mask, and on invoke repeats the HeaderStyle3 call for that
 * result.
 */
package com.cyritix.froobly.mad.function.clean.result

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

@Suppress("NOTHING_TO_INLINE", "EXTENSION_SHADOWED_BY_MEMBER", "SELECTED_DESERIALIZED_PROPERTY_INACCESSIBLE_VIA_GETTER", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal class HeaderStyle3Recompose(private val data: NamedResult, private val changed: Int) : Function2<Composer, Int, Unit> {
  /**
   * The data is passed as stored, and only the mask is changed by setting bit 0.
   */
  override fun invoke(composer: Composer, force: Int) {
    HeaderStyle3(data, composer, updateChangedFlags(changed or 1));
  }
}
