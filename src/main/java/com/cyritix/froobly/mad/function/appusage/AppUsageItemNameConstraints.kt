/*
 * Constraint block for a text line laid out under the reference passed as name, spanning the gap
 * between icon and btn.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AppUsageItemNameConstraints(
    private val name: ConstrainedLayoutReference,
    private val icon: ConstrainedLayoutReference,
    private val btn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // Placed right below the name, between the icon and the button
            top.linkTo(name.bottom, margin = 3.dp)

            start.linkTo(icon.end, margin = 16.dp)
            end.linkTo(btn.start, margin = 16.dp)

            // fillToConstraints makes the width the gap from icon end plus 16dp to btn start minus
            // 16dp, rather than the content's own width.
            width = Dimension.fillToConstraints
        }
    }
}
