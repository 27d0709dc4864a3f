/*
 * Repeats a RecommendList call with the stored view model, modifier and click callback on the
 * Composer handed to invoke.
 */
package com.cyritix.froobly.mad.function.clean.result

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.cyritix.froobly.mad.function.base.FunctionType

@Suppress("NOTHING_TO_INLINE", "EXTENSION_SHADOWED_BY_MEMBER", "SELECTED_DESERIALIZED_PROPERTY_INACCESSIBLE_VIA_GETTER", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal class RecommendListRecompose(private val vm: CleanResultViewModel, private val modifier: Modifier, private val functionClick: (FunctionType) -> Unit, private val changed: Int) : Function2<Composer, Int, Unit> {
  /**
   * Arguments are passed in their stored order, and only changed is adjusted by setting bit 0
   * before updateChangedFlags.
   */
  override fun invoke(composer: Composer, force: Int) {
    RecommendList(vm, modifier, functionClick, composer, updateChangedFlags(changed or 1));
  }
}
