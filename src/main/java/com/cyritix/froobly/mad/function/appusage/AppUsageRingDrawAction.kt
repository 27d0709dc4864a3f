/*
 * Draws a usage ring of the given radius and stroke width. One arc in the last colour covers the
 * unused part, then leading colours get arcs sized by matching newList values.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

internal class AppUsageRingDrawAction(val ringColors:List<Color>, val newList:List<Int>, val strokeWidth:Dp, val radius:Dp):(DrawScope) -> Unit
	{
	override fun invoke(drawScope:DrawScope)
		{
			with(drawScope)
				{
			// Compose measures angles clockwise from three o'clock, so -90 starts the ring at
			// twelve o'clock.
			var fromAngle = -90.0f
			// the remainder of the ring, behind the first three segments
			drawArc(Color(ringColors.last().value),
				fromAngle + newList.take(3).sum(),
				360.0f - newList.take(3).sum(),
				false,
				size = Size(radius.toPx() * 2, radius.toPx() * 2),
				style=Stroke(strokeWidth.toPx(),
				cap = StrokeCap.Round))
			// Index 3 gets no segment of its own; with four colours it is the last one, already
			// painted as the remainder.
			ringColors.forEachIndexed{
					index,item -> 
					if(index != 3)
						{
							// Values are degrees, e.g. [90, 60, 30] gives arcs -90 to 0, 0 to 60,
							// 60 to 90, leaving the remainder sweeping 180 from 90.
							val sweepAngle = newList[index].toFloat()
							drawArc(Color(item.value),
								fromAngle,
								sweepAngle,
								false,
								size = Size(radius.toPx() * 2, radius.toPx() * 2),
								style=Stroke(strokeWidth.toPx(),
								cap = StrokeCap.Round))
							fromAngle += sweepAngle
						}
				}
				}
		}
	
}
