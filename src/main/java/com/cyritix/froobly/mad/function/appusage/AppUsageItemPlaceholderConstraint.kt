/*
 * Positions the placeholder icon 16dp from the parent's start and centres it vertically, matching
 * the app icon's constraints except for that margin.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraints for the placeholder icon.
 */
internal object AppUsageItemPlaceholderConstraint : (ConstrainScope) -> Unit {
    override fun invoke(totalValues: ConstrainScope) {
        with(totalValues) {
            start.linkTo(parent.start, margin = 16.dp)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
