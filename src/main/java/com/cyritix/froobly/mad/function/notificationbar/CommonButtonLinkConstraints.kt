/*
 * Links every edge of a ConstraintLayout child to the button's matching edge, centring it on the
 * button; a child with its own size may overflow the button.
 */
package com.cyritix.froobly.mad.function.notificationbar

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CommonButtonLinkConstraints(private val button: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
    start.linkTo(button.start)
    end.linkTo(button.end)
    top.linkTo(button.top)
    bottom.linkTo(button.bottom)
  }
}
