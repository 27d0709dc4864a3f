package com.cyritix.froobly.mad.function.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.graphics.drawable.toBitmap
import coil.target.Target

class BlurredImageTarget(
    private val context: Context,
    private val bitmapState: MutableState<ImageBitmap?>,
    private val radius: Float
) : Target {
    /**
     * The blur writes back into the same allocation and bitmap. For a BitmapDrawable, toBitmap can
     * return the drawable's own bitmap, so the blur works on a mutable ARGB_8888 copy of it.
     */
    override fun onSuccess(drawable: Drawable) {
        val bitmap = drawable.toBitmap().copy(Bitmap.Config.ARGB_8888, true)
        val rs =
            RenderScript.create(context)
        val input = Allocation.createFromBitmap(rs, bitmap)
        val script =
            ScriptIntrinsicBlur.create(rs, input.element)
        // ScriptIntrinsicBlur accepts only radii above 0 and up to 25.
        script.setRadius(radius)
        script.setInput(input)
        script.forEach(input)
        input.copyTo(bitmap)
        // copyTo must finish before the context is destroyed.
        rs.destroy()
        val imageBitmap = bitmap.asImageBitmap()
        bitmapState.value = imageBitmap
    }

    override fun onStart(drawable: Drawable?) {
    }

    override fun onError(drawable: Drawable?) {
    }

}
