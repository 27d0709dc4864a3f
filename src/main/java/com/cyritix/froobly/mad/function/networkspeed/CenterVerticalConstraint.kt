/*
 * Constraint block for the middle divider: it centres the item horizontally in the parent and,
 * using fillToConstraints, stretches its height to run between the top and bottom of the reference
 * it was given.
 */
package com.cyritix.froobly.mad.function.networkspeed

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 中间垂直分割条
 */
internal class CenterVerticalConstraint(private val left: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.centerHorizontallyTo(scope.parent)
        scope.top.linkTo(left.top)
        scope.bottom.linkTo(left.bottom)
        scope.height = Dimension.fillToConstraints
    }
}
