/*
 * Singleton constraint block that links all four edges of an item to the parent, so an item
 * smaller than the parent ends up centered in it.
 */
package com.cyritix.froobly.mad.function.splash.guide

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

internal object ShowRamConstrainParent : Lambda<Unit>(1)
    , Function1<ConstrainScope, Unit>{
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
