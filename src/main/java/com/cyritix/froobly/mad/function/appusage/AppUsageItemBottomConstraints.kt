/*
 * Constraint block that pins an item's bottom edge to its parent's bottom.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.constraintlayout.compose.ConstrainScope

internal val AppUsageItemBottomConstraints: ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom)
}
