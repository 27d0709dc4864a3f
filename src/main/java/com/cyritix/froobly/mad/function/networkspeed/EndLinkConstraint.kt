/*
 * Shared constraint block that pins an item's end edge to the parent's end edge.
 */
package com.cyritix.froobly.mad.function.networkspeed

import androidx.constraintlayout.compose.ConstrainScope

internal object EndLinkConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
    }
}
