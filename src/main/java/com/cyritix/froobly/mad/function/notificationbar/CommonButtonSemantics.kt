/*
 * Sets the semantics designInfoProvider to the given ConstraintLayout Measurer, so readers of that
 * property can query its layout information.
 */
package com.cyritix.froobly.mad.function.notificationbar

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class CommonButtonSemantics(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    semantics.designInfoProvider = measurer
  }
}
