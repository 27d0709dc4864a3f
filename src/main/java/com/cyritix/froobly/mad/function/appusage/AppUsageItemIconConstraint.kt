/*
 * Places the app icon 20dp from the row's start edge and centres it vertically by linking its top
 * and bottom to the parent's edges.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraints for the app icon.
 */
internal object AppUsageItemIconConstraint : (ConstrainScope) -> Unit {
    override fun invoke(totalValues: ConstrainScope) {
        with(totalValues) {
            start.linkTo(parent.start, margin = 20.dp)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
