/*
 * A single shared FunctionType callback whose invoke has an empty body, so calling it changes no
 * state.
 */
package com.cyritix.froobly.mad.function.clean.result

import com.cyritix.froobly.mad.function.base.FunctionType

@Suppress("NOTHING_TO_INLINE", "EXTENSION_SHADOWED_BY_MEMBER", "SELECTED_DESERIALIZED_PROPERTY_INACCESSIBLE_VIA_GETTER", "CANNOT_INFER_PARAMETER_TYPE")
internal object RecommendItemViewClick : Function1<FunctionType, Unit> {
  override fun invoke(type: FunctionType) {
  }
}
