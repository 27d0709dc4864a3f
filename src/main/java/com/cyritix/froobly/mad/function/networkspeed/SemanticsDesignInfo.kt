/*
 * Semantics block that sets designInfoProvider to the captured Measurer, which exposes
 * ConstraintLayout's design info on whichever node this block is applied to.
 */
package com.cyritix.froobly.mad.function.networkspeed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class SemanticsDesignInfo(private val measurer: Measurer) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
