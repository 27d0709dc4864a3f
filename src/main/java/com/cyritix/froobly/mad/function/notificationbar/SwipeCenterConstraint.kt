/*
 * Constraint block that centres the swipe button horizontally in its parent and leaves vertical
 * placement open.
 */
package com.cyritix.froobly.mad.function.notificationbar

import androidx.constraintlayout.compose.ConstrainScope

internal object SwipeCenterConstraint : (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) { centerHorizontallyTo(parent) }
}
