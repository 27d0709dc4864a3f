/*
 * Constraint block that places an item 2dp below usedValue and 20dp after the line's end, while
 * also tying its bottom to the line's bottom.
 */
package com.cyritix.froobly.mad.function.splash.guide

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

internal class ShowRamConstrainValue(
    val usedValue:ConstrainedLayoutReference,
    val line:ConstrainedLayoutReference) : Lambda<Unit>(1)
    , Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(usedValue.bottom, margin = 2.dp)
        // Top and bottom are both linked, so the vertical position is resolved between usedValue's
        // bottom and the line's bottom, with a -4dp margin on this side.
        constrainAs.bottom.linkTo(line.bottom, margin = (-4).dp)
        constrainAs.start.linkTo(line.end, margin = 20.dp)
    }
}
