/*
 * Shared constraint block that pins an item's start edge to the parent's start edge.
 */
package com.cyritix.froobly.mad.function.networkspeed

import androidx.constraintlayout.compose.ConstrainScope

// 定义常量约束锚点，避免重组时重复创建
internal object StartLinkConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
    }
}
