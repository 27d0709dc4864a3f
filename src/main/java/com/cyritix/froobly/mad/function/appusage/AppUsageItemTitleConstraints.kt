/*
 * Constraint block for the title line: 14dp below the parent's top, between icon and btn with 16dp
 * gaps, filling that gap's width.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AppUsageItemTitleConstraints(
    private val icon: ConstrainedLayoutReference,
    private val btn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top, margin = 14.dp)

            start.linkTo(icon.end, margin = 16.dp)
            end.linkTo(btn.start, margin = 16.dp)

            // fillToConstraints lets long text shrink to the space between icon and btn instead of
            // running over them.
            width = Dimension.fillToConstraints
        }
    }
}
