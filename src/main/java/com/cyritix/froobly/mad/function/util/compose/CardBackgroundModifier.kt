/*
 * Paints an optional Drawable stretched over the whole draw area, for use as a draw-behind lambda.
 * Each call resizes the drawable to the current size before drawing, and a null drawable paints
 * nothing.
 */
package com.cyritix.froobly.mad.function.util.compose

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.core.graphics.drawable.updateBounds
import stats.CleanStats

class CardBackgroundModifier(private val bg: Drawable?) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        bg?.let {
            val w = CleanStats.toIntSize(drawScope.size.width)
            val h = CleanStats.toIntSize(drawScope.size.height)
            // Bounds run from the origin to the size given by CleanStats.toIntSize, so the
            // drawable fills the area.
            bg.updateBounds(0, 0, w, h)
            bg.draw(drawScope.drawContext.canvas.nativeCanvas)
        }
    }
}
