/*
 * Turns a stored progress delegate into a Float supplier.
 */
package com.cyritix.froobly.mad.function.clean.result

import com.airbnb.lottie.compose.e_2
import com.airbnb.lottie.compose.g_2

@Suppress("NOTHING_TO_INLINE", "EXTENSION_SHADOWED_BY_MEMBER", "SELECTED_DESERIALIZED_PROPERTY_INACCESSIBLE_VIA_GETTER", "CANNOT_INFER_PARAMETER_TYPE")
internal class NotificationEmptyCleanHeaderProgress(private val progressDelegate: g_2) : Function0<Float> {
  /**
   * Reads the value anew on every call, and a failed cast throws ClassCastException.
   */
  override fun invoke(): Float {
    return ((progressDelegate as e_2).value as Number).toFloat();
  }
}
