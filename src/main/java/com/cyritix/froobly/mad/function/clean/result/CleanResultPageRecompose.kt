/*
 * Holds the arguments of a CleanResultPage call and repeats that call on invoke, so the page can
 * be composed again given only a Composer.
 */
package com.cyritix.froobly.mad.function.clean.result

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.cyritix.froobly.mad.function.base.FunctionType

@Suppress("NOTHING_TO_INLINE", "EXTENSION_SHADOWED_BY_MEMBER", "SELECTED_DESERIALIZED_PROPERTY_INACCESSIBLE_VIA_GETTER", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal class CleanResultPageRecompose(private val vm: CleanResultViewModel, private val functionClick: (FunctionType) -> Unit, private val changed: Int) : Function2<Composer, Int, Unit> {
  /**
   * Bit 0 of the stored changed mask is set with or 1 before updateChangedFlags runs.
   */
  override fun invoke(composer: Composer, force: Int) {
    CleanResultPage(vm, functionClick, composer, updateChangedFlags(changed or 1));
  }
}
