/*
 * Constraint block for one layout item: pins its top 16dp below the parent's top and its start
 * 20dp after the end of the given line reference.
 */
package com.cyritix.froobly.mad.function.splash.guide

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

internal class ShowRamConstrainLineTop(
    val line:ConstrainedLayoutReference ) : Lambda<Unit>(1)
    , Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 16.dp)
        constrainAs.start.linkTo(line.end, margin = 20.dp)
    }
}
