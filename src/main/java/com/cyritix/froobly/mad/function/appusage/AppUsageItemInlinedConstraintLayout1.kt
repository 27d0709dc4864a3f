/*
 * Attaches the given Measurer to a node's semantics as its designInfoProvider; each invoke sets it
 * to the same measurer.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class AppUsageItemInlinedConstraintLayout1(private val measurer: Measurer) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
