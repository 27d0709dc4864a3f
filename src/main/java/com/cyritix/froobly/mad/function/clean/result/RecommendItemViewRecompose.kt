/*
 * Repeats a RecommendItemView call with its stored modifier, RecommendInfo, click callback and two
 * masks, so the item can be composed again on a new Composer.
 */
package com.cyritix.froobly.mad.function.clean.result

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.cyritix.froobly.mad.function.base.FunctionType

@Suppress("NOTHING_TO_INLINE", "EXTENSION_SHADOWED_BY_MEMBER", "SELECTED_DESERIALIZED_PROPERTY_INACCESSIBLE_VIA_GETTER", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal class RecommendItemViewRecompose(private val modifier: Modifier, private val recommendInfo: RecommendInfo, private val clickCallback: (FunctionType) -> Unit, private val changed: Int, private val default: Int) : Function2<Composer, Int, Unit> {
  /**
   * changed gets bit 0 set and then goes through updateChangedFlags, while default is passed
   * unchanged.
   */
  override fun invoke(composer: Composer, force: Int) {
    RecommendItemView(modifier, recommendInfo, clickCallback, composer, updateChangedFlags(changed or 1), default);
  }
}
