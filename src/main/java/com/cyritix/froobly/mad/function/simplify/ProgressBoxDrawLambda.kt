/*
 * Draws a progress bar: a translucent white rounded track, a blue-to-cyan gradient fill sized by a
 * 0–100 progress state, and a percentage label. Track and fill each have their own inset offset
 * and height, and each bar's usable width is the canvas width minus twice its inset's x.
 */
package com.cyritix.froobly.mad.function.simplify

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class ProgressBoxDrawLambda(
    private val offset: Offset,
    private val secondOffset: Offset,
    private val progressHeight: Float,
    private val secondProgressHeight: Float,
    private val processValue: MutableFloatState
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        val realProcessWidth = canvas.size.width - offset.x * 2
        val realProcessTotalWidth = canvas.size.width - secondOffset.x * 2

        // One radius in pixels serves both bars' corners and the fill's minimum width.
        val defaultRadius = canvas.run { 16.dp.toPx() }
        canvas.drawRoundRect(
            color = Color(0x66FFFFFF),
            topLeft = offset,
            size = Size(realProcessWidth, progressHeight),
            cornerRadius = CornerRadius(defaultRadius, defaultRadius),
        )

        // The fill never drops below one radius, so its rounded end still shows at 0%; with a
        // usable width of 300 and radius 40, 50% gives 50*260/100+40 = 170 and 100% gives 300.
        val solideWidth = processValue.floatValue * (realProcessTotalWidth - defaultRadius) / 100 + defaultRadius
        canvas.drawRoundRect(
            brush = Brush.linearGradient(listOf(Color(0xFF005CFF), Color(0xFF00ECEA))),
            topLeft = secondOffset,
            size = Size(solideWidth, secondProgressHeight),
            cornerRadius = CornerRadius(defaultRadius, defaultRadius),
        )

        //text
        val textPaint = Paint().apply {
            color = 0xFFFFFFFF.toInt()
            textAlign = Paint.Align.CENTER
            textSize = canvas.run { 14.sp.toPx() }
            isAntiAlias = true
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        }
        // the label follows the progress but never sits left of the 10% mark
        val textPositionX = if (processValue.floatValue < 10) 10f else processValue.floatValue
        // Adding a third of the text size lowers the baseline so the digits sit roughly centered
        // vertically.
        val textPositionY = canvas.size.height / 2 + textPaint.textSize / 3
        canvas.drawIntoCanvas {
            // Dividing by 200 places the label at half the progress fraction of the width, about
            // midway along the fill; 50% puts it at a quarter width, and anything below 10% at 5%.
            it.nativeCanvas.drawText(
                "${processValue.floatValue.toInt()}%",
                canvas.size.width * textPositionX / 200,
                textPositionY,
                textPaint
            )
        }
    }
}
