/*
 * Zero-argument click action that reports the stored RecommendInfo's recommendType to the stored
 * callback.
 */
package com.cyritix.froobly.mad.function.clean.result

import com.cyritix.froobly.mad.function.base.FunctionType

@Suppress("NOTHING_TO_INLINE", "EXTENSION_SHADOWED_BY_MEMBER", "SELECTED_DESERIALIZED_PROPERTY_INACCESSIBLE_VIA_GETTER")
internal class RecommendItemViewNavigate(private val clickCallback: (FunctionType) -> Unit, private val recommendInfo: RecommendInfo) : Function0<Unit> {
  /**
   * recommendType is read at click time, not when the action is built.
   */
  override fun invoke() {
    clickCallback(recommendInfo.recommendType);
  }
}
