/*
 * Repeats a ContinueFileManager call for the stored view model on whatever Composer is handed to
 * invoke.
 */
package com.cyritix.froobly.mad.function.clean.result

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

@Suppress("NOTHING_TO_INLINE", "EXTENSION_SHADOWED_BY_MEMBER", "SELECTED_DESERIALIZED_PROPERTY_INACCESSIBLE_VIA_GETTER", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal class ContinueFileManagerRecompose(private val vm: CleanResultViewModel, private val changed: Int) : Function2<Composer, Int, Unit> {
  /**
   * The stored changed mask gets bit 0 set through or 1 and then passes through
   * updateChangedFlags.
   */
  override fun invoke(composer: Composer, force: Int) {
    ContinueFileManager(vm, composer, updateChangedFlags(changed or 1));
  }
}
