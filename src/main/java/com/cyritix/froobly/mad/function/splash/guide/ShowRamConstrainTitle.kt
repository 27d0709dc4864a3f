/*
 * Constraint block that places an item 20dp below the bottom of usedTitle and 20dp after the
 * line's end, stacking it under the title beside the line.
 */
package com.cyritix.froobly.mad.function.splash.guide

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

internal class ShowRamConstrainTitle(
    val usedTitle:ConstrainedLayoutReference,
    val line:ConstrainedLayoutReference ) : Lambda<Unit>(1)
    , Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(usedTitle.bottom, margin = 20.dp)
        constrainAs.start.linkTo(line.end, margin = 20.dp)
    }
}
