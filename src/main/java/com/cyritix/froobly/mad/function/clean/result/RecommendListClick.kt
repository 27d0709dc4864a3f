/*
 * Wraps a FunctionType callback and forwards each type it receives.
 */
package com.cyritix.froobly.mad.function.clean.result

import com.cyritix.froobly.mad.function.base.FunctionType

@Suppress("NOTHING_TO_INLINE", "EXTENSION_SHADOWED_BY_MEMBER", "SELECTED_DESERIALIZED_PROPERTY_INACCESSIBLE_VIA_GETTER")
internal class RecommendListClick(private val functionClick: (FunctionType) -> Unit) : Function1<FunctionType, Unit> {
  /**
   * No filtering or mapping happens, so every call reaches functionClick.
   */
  override fun invoke(type: FunctionType) {
    functionClick(type);
  }
}
