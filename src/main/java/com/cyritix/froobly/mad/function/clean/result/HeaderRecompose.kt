/*
 * Stores a modifier, view model and changed mask, and on invoke repeats the Header call with them
 * against the given Composer.
 */
package com.cyritix.froobly.mad.function.clean.result

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

@Suppress("NOTHING_TO_INLINE", "EXTENSION_SHADOWED_BY_MEMBER", "SELECTED_DESERIALIZED_PROPERTY_INACCESSIBLE_VIA_GETTER", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal class HeaderRecompose(private val modifier: Modifier, private val vm: CleanResultViewModel, private val changed: Int) : Function2<Composer, Int, Unit> {
  /**
   * Only the changed mask is altered: bit 0 is set, then updateChangedFlags adjusts it.
   */
  override fun invoke(composer: Composer, force: Int) {
    Header(modifier, vm, composer, updateChangedFlags(changed or 1));
  }
}
