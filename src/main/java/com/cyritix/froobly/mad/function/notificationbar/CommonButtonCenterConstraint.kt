/*
 * Constraint block that centres a ConstraintLayout child horizontally in its parent and leaves
 * vertical placement open.
 */
package com.cyritix.froobly.mad.function.notificationbar

import androidx.constraintlayout.compose.ConstrainScope

internal object CommonButtonCenterConstraint : (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) { centerHorizontallyTo(parent) }
}
