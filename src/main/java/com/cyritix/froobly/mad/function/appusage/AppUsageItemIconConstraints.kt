/*
 * Centres an item vertically in its parent and pins its end 20dp inside the parent's end edge.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal val AppUsageItemIconConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    end.linkTo(parent.end, margin = 20.dp)

    bottom.linkTo(parent.bottom)
}
