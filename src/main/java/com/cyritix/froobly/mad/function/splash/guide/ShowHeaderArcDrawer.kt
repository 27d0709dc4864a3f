/*
 * Draws a circular progress indicator: a thin outer ring, a thick track circle, and an arc sized
 * by progress drawn over the track. All dp sizes are converted to pixels through the DrawScope.
 */
package com.cyritix.froobly.mad.function.splash.guide

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.cyritix.froobly.mad.function.theme.ColorPalette

class ShowHeaderArcDrawer(private val progress: Float) : Function1<DrawScope, Unit> {
    override fun invoke(
        canvas: DrawScope
    ) {
        val bgCircleSize = 230.dp
        val bgCircleRadius = 100.dp
        val bgCircleStroke = 2.dp
        val progressCircleStroke = 10.dp

        canvas.drawCircle(
            color = ColorPalette.paletteColor06,
            radius = with(canvas) { (bgCircleSize / 2).toPx() },
            style = Stroke(width = with(canvas) { bgCircleStroke.toPx() })
        )

        canvas.drawCircle(
            color = Color(0xFF34FFB2),
            radius = with(canvas) { bgCircleRadius.toPx() },
            style = Stroke(width = with(canvas) { progressCircleStroke.toPx() })
        )

        // Progress is a fraction of a full turn, and starting at -90° puts the start at twelve
        // o'clock; for example, 0.25 gives a 90° arc that ends at three o'clock.
        val sweepAngle = progress * 360f
        // drawCircle centres on the canvas, but the arc uses an explicit box: a 15dp offset plus
        // 200dp width centres it at 115dp, which matches the circles only when the canvas is 230dp
        // square.
        canvas.drawArc(
            color = Color(0XFF04B4FD),
            startAngle = -90f,
            sweepAngle = sweepAngle,
            useCenter = false,
            topLeft = Offset(
                x = with(canvas) { (14.dp+1.dp).toPx() },
                y = with(canvas) { (14.dp+1.dp).toPx() }
            ),
            size = Size(
                width = with(canvas) { bgCircleRadius.toPx() } * 2,
                height = with(canvas) { bgCircleRadius.toPx() } * 2
            ),
            style = Stroke(
                width = with(canvas) { progressCircleStroke.toPx() },
                cap = StrokeCap.Round
            )
        )
    }
}
