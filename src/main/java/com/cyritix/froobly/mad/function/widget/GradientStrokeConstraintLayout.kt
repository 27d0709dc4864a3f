/*
 * Paints a rounded-rectangle gradient fill and a gradient border behind the children of a
 * ConstraintLayout. The attrs constructor reads the corner radius, stroke width, up to three fill
 * colors, up to three stroke colors and a direction for each. onSizeChanged turns those colors
 * into LinearGradient shaders that span the measured size and sets them on the two paints. draw
 * paints the fill, then the inset border, then the layout itself, so colors only show after a size
 * change has built the shaders.
 */
package com.cyritix.froobly.mad.function.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyritix.froobly.mad.R

class GradientStrokeConstraintLayout : ConstraintLayout {
    /**
     * Converts 16 dp to pixels with a half-pixel bias; at density 2.0 this gives 32.5 px.
     */
    private var cornerRadius: Float = 16 * context.resources.displayMetrics.density + 0.5f
    private var strokeWidth: Float = 2 * context.resources.displayMetrics.density + 0.5f
    private var strokeShader = LinearGradient(
        0f, 0f, 0f, 0f,
        Color.parseColor("#00000000"),
        Color.parseColor("#00000000"),
        Shader.TileMode.MIRROR
    )
    private var strokeColors: IntArray = intArrayOf(Color.parseColor("#00000000"))
    private val strokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        // Qualified with this@ because inside apply the bare name would mean the Paint's own
        // strokeWidth; the attrs constructor sets it again after reading attribute 9.
        strokeWidth = this@GradientStrokeConstraintLayout.strokeWidth
        strokeCap = Paint.Cap.ROUND
        isFilterBitmap = true
    }

    private var fillShader = LinearGradient(
        0f, 0f, 0f, 0f,
        Color.parseColor("#00000000"),
        Color.parseColor("#00000000"),
        Shader.TileMode.MIRROR
    )
    private var fillColors: IntArray = intArrayOf(Color.parseColor("#00000000"))
    private val fillPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.ROUND
        isFilterBitmap = true
    }

    private val roundRectPath = Path()

    /**
     * Direction codes, as read in onSizeChanged: 0 left to right, 1 top to bottom, 2 right to
     * left, 3 bottom to top; any other value keeps the previous shader.
     */
    private var strokeDirection = 0
    private var fillDirection = 0

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, 0, 0) {
        // A ViewGroup is marked as not drawing itself by default, so without this the overridden
        // draw may never paint the gradients.
        setWillNotDraw(false)
        if (attrs != null) {
            val nums = IntArray(3)
            // Attributes are read by position in the styleable array: 0 radius, 9 stroke width, 3,
            // 2 and 1 fill colors, 4 fill direction, 7, 6 and 5 stroke colors, 8 stroke direction.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientStrokeView)
            cornerRadius = typedArray.getDimension(0, cornerRadius)
            strokeWidth = typedArray.getDimension(9, strokeWidth)
            strokePaint.strokeWidth = strokeWidth
            fillPaint.strokeWidth = strokeWidth
            nums[0] = typedArray.getColor(3, 0)
            nums[1] = typedArray.getColor(2, 0)
            nums[2] = typedArray.getColor(1, 0)
            val fillColors = ArrayList<Int>()
            // A color of 0 counts as unset and is dropped, so fully transparent black cannot be
            // given as a stop; with colors only at indices 3 and 1 the fill gets two stops.
            nums.forEach {
                if (it != 0) {
                    fillColors.add(it)
                }
            }

            this.fillColors = fillColors.toIntArray()
            fillDirection = typedArray.getInt(4, 0)

            nums[0] = typedArray.getColor(7, 0)
            nums[1] = typedArray.getColor(6, 0)
            nums[2] = typedArray.getColor(5, 0)
            val strokeColors = ArrayList<Int>()
            nums.forEach {
                if (it != 0) {
                    strokeColors.add(it)
                }
            }

            this.strokeColors = strokeColors.toIntArray()
            strokeDirection = typedArray.getInt(8, 0)
            typedArray.recycle()
        }
    }

    override fun draw(canvas: Canvas) {
        val rect = RectF(
            0f,
            0f,
            measuredWidth.toFloat(),
            measuredHeight.toFloat()
        )

        // 背景渐变色
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint)

        // Inset by half the stroke width because a stroke is centred on its path; with a 4.5 px
        // stroke the border's outer edge meets the view bounds.
        val strokeRect = RectF(
            strokeWidth / 2,
            strokeWidth / 2,
            (measuredWidth - strokeWidth / 2),
            (measuredHeight - strokeWidth / 2)
        )

        // 描边渐变色
        canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, strokePaint)

        // Called last so the layout's own background and its children paint over the fill and the
        // border.
        super.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        measuredWidth.toFloat().run {
            measuredHeight.toFloat().let {
                roundRectPath.addRoundRect(0f, 0f, this, it, cornerRadius, cornerRadius, Path.Direction.CCW)
                if (fillColors.isNotEmpty()) {
                    // LinearGradient needs at least two colors, so a single color is doubled into
                    // a solid gradient; the field is replaced, so later size changes already see
                    // two.
                    if (fillColors.size == 1) fillColors = intArrayOf(fillColors[0], fillColors[0])
                    when (fillDirection) {
                        1 -> {
                            fillShader = LinearGradient(0f, 0f, 0f, it, fillColors, null, Shader.TileMode.MIRROR)
                        }
                        2 -> {
                            fillShader = LinearGradient(this, 0f, 0f, 0f, fillColors, null, Shader.TileMode.MIRROR)
                        }
                        3 -> {
                            fillShader = LinearGradient(0f, it, 0f, 0f, fillColors, null, Shader.TileMode.MIRROR)
                        }
                        0 -> {
                            fillShader = LinearGradient(0f, 0f, this, 0f, fillColors, null, Shader.TileMode.MIRROR)
                        }
                    }
                    fillPaint.shader = fillShader
                } else {
                    // A new Paint is opaque black, so an empty color list sets it transparent
                    // instead of leaving a black shape.
                    fillPaint.color = 0
                }
                if (strokeColors.isNotEmpty()) {
                    if (strokeColors.size == 1) strokeColors = intArrayOf(strokeColors[0], strokeColors[0])
                    when (strokeDirection) {
                        1 -> {
                            strokeShader = LinearGradient(0f, 0f, 0f, it, strokeColors, null, Shader.TileMode.MIRROR)
                        }
                        2 -> {
                            strokeShader = LinearGradient(this, 0f, 0f, 0f, strokeColors, null, Shader.TileMode.MIRROR)
                        }
                        3 -> {
                            strokeShader = LinearGradient(0f, it, 0f, 0f, strokeColors, null, Shader.TileMode.MIRROR)
                        }
                        0 -> {
                            strokeShader = LinearGradient(0f, 0f, this, 0f, strokeColors, null, Shader.TileMode.MIRROR)
                        }
                    }
                    strokePaint.shader = strokeShader
                } else {
                    strokePaint.color = 0
                }
            }
        }
    }
}
