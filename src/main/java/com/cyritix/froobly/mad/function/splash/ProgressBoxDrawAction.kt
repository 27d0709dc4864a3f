/*
 * Draws a splash progress bar made of a translucent white rounded track, a blue-to-cyan gradient
 * fill and a percentage label. The fill width and the label both come from a 0–100 value in a
 * shared MutableFloatState, which is read each time this DrawScope lambda is invoked.
 */
package com.cyritix.froobly.mad.function.splash

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class ProgressBoxDrawAction(
    private val offset: Offset,
    private val secondOffset: Offset,
    private val progressHeight: Float,
    private val secondProgressHeight: Float,
    private val processValue: MutableFloatState
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        val canvasW = canvas.size.width
        // The track is inset by offset.x on both sides, so its width is the canvas width minus
        // twice that inset.
        val progressWidth = canvasW - offset.x * 2
        val secondProgressWidth = canvasW - secondOffset.x * 2
        val radius = with(canvas) { 16.dp.toPx() }
        val progressSize = Size(progressWidth, progressHeight)
        canvas.drawRoundRect(
            color = Color(0x66FFFFFF),
            topLeft = offset,
            size = progressSize,
            cornerRadius = CornerRadius(radius, radius)
        )
        // The fill width starts at one corner radius so the rounded shape still shows at 0%. For
        // example, with a width of 300 and a radius of 40, 50% gives 50*260/100+40 = 170.
        val secondProgressSize =
            Size(
                processValue.floatValue * (secondProgressWidth - radius)
                        / 100 + radius,
                secondProgressHeight
            )
        val progressBackColors =
            listOf(
                Color(0xFF005CFF),
                Color(0xFF00ECEA)
            )
        val progressBackGradient =
            Brush.linearGradient(colors = progressBackColors)
        canvas.drawRoundRect(
            brush = progressBackGradient,
            topLeft = secondOffset,
            size = secondProgressSize,
            cornerRadius = CornerRadius(radius, radius)
        )
        val textPaint = Paint()
        textPaint.color = android.graphics.Color.WHITE
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.textSize = with(canvas) { 14.sp.toPx() }
        textPaint.isAntiAlias = true
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        // The value is clamped to at least 10 for the label's x only. At x = canvasW*value/200,
        // the label sits at one twentieth of the width at 10% or below and at the horizontal
        // center at 100%.
        val textOffset =
            if (processValue.floatValue < 10f) 10f else processValue.floatValue
        val processY = canvas.size.height / 2
        // Adding a third of the text size to the vertical midpoint roughly centers the
        // baseline-anchored text.
        val textY = processY + textPaint.textSize / 3
        // The label is drawn through the native canvas with the Paint above. The percentage is
        // truncated, so 99.9 shows as 99%.
        canvas.drawContext.canvas.nativeCanvas.drawText(
            "${processValue.floatValue.toInt()}%",
            canvasW * textOffset / 200,
            textY,
            textPaint
        )
    }

}
