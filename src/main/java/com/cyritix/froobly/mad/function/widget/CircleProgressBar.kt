/*
 * Draws a circular progress ring: a full background circle in the secondary paint, with a
 * clockwise arc in the primary paint that starts at twelve o'clock. Progress is stored as a
 * fraction of max, clamped to 0..1, so onDraw only multiplies it by 360.
 */
package com.cyritix.froobly.mad.function.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.util.AppUtils
import com.cyritix.froobly.mad.R

class CircleProgressBar : View {

    private var progress: Float = 0f
    private val primaryPaint = Paint()
    private var secondaryPaint = Paint()
    private var max: Float = 100f

    /**
     * Attributes are read by index from the styleable array, and the defaults apply when attrs is
     * null.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar)

        var progress = 0f
        var strokeWidth = AppUtils.dpToPx(12, context).toFloat()
        var primColor = Color.parseColor("#FF133EFF")
        var secondColor = Color.parseColor("#FFE6E4E4")
        var max = 100f
        attrs?.run {
            progress = a.getFloat(3, 0f)
            strokeWidth = a.getDimension(4, AppUtils.dpToPx(12, context).toFloat())
            secondColor = a.getColor(0, Color.parseColor("#FFE6E4E4"))
            primColor = a.getColor(2, Color.parseColor("#FF133EFF"))
            max = a.getFloat(1, 100f)
        }
        primaryPaint.apply {
            color = primColor
            this.strokeWidth = strokeWidth
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }
        // Copying primaryPaint gives the track the same stroke width, style and anti-aliasing.
        secondaryPaint = Paint(primaryPaint).apply {
            color = secondColor
            strokeCap = Paint.Cap.ROUND
        }
        // max is set before setProgress so that the initial progress is divided by the attribute's
        // max, not by the default of 100.
        this.max = max
        if (progress > 0) {
            setProgress(progress)
        }

        a.recycle()
    }

    fun getMax(): Float = max

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 计算圆心坐标
        val cX = width / 2f
        // Width is used for both axes, so the ring is laid out for a square view. The radius is
        // inset by half the stroke so the stroke stays inside.
        val cY = cX

        // 计算半径
        val radius = cX - primaryPaint.strokeWidth / 2
        canvas.drawCircle(cX, cY, radius, secondaryPaint)
        val sweepAngle = 360 * progress

        canvas.drawArc(cX - radius, cY - radius, cX + radius, cY + radius, -90f, sweepAngle, false, primaryPaint)
    }

    fun setProgress(progress: Float) {
        // With max 100, setProgress(25f) stores 0.25, which gives a 90 degree sweep. A value of
        // 150 clamps to 1, and -5 clamps to 0.
        this.progress = Math.max(0f, Math.min(progress / max, 1f))
        invalidate()
    }

    fun setProgressPrimColor(color: Int) {
        primaryPaint.color = color
        invalidate()
    }

    fun setProgressSecondColor(color: Int) {
        secondaryPaint.color = color
        invalidate()
    }

    /**
     * Both paints change together so the arc stays aligned over the track.
     */
    fun setProgressStrokeWidth(width: Float) {
        primaryPaint.strokeWidth = width
        secondaryPaint.strokeWidth = width
        invalidate()
    }

    /**
     * Dividing by the Float max makes this a float division, so 3 out of a max of 4 gives 0.75.
     */
    fun setProgress(progress: Int) {
        this.progress = Math.max(0f, Math.min(progress / max, 1f))
        invalidate()
    }
}
