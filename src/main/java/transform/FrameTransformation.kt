/*
 * Copies the input into a new ARGB_8888 bitmap of the same size, painting it through a bitmap
 * shader inside a rounded rectangle, so the area outside each corner arc stays transparent.
 */
package transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import coil.size.Size
import coil.transform.Transformation

/**
 * Frames a video thumbnail: the frame drawn with rounded corners (a tenth of its shorter side).
 */
class FrameTransformation : Transformation {
    /**
     * The key is constant, so all instances count as the same transformation when Coil builds
     * cache keys.
     */
    override val cacheKey: String = "FrameTransformation"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val output = Bitmap.createBitmap(input.width, input.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        // This is float division. A 250×120 input gives 120 / 10f = 12.0 px.
        val radius = minOf(input.width, input.height) / 10f
        Canvas(output).drawRoundRect(RectF(0f, 0f, input.width.toFloat(), input.height.toFloat()), radius, radius, paint)
        return output
    }
}
