/*
 * Draws a non-null Drawable across the full draw area each time it is invoked.
 * NinePathDrawModifier passes it to drawBehind, so it paints behind the content.
 */
package com.cyritix.froobly.mad.function.util.compose

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.core.graphics.drawable.updateBounds
import stats.CleanStats

class NinePathDrawBehind(val drawable: Drawable) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val w = CleanStats.toIntSize(drawScope.size.width)
        val h = CleanStats.toIntSize(drawScope.size.height)
        // The bounds are reset on every draw, so a change in size between frames still fills the
        // area.
        drawable.updateBounds(0, 0, w, h)
        drawable.draw(drawScope.drawContext.canvas.nativeCanvas)
    }
}
