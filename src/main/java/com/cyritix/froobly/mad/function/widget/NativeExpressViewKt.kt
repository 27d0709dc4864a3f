package com.cyritix.froobly.mad.function.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide target of BlurImage: blurs a mutable copy of the loaded bitmap with blurBitmap and hands it
 * to onBitmap. Where RenderScript cannot run, the copy is handed on unblurred (BlurImage still
 * draws it through Modifier.blur).
 */
class NativeExpressViewKt(
    private val radius: Int,
    private val context: Context,
    private val onBitmap: (Bitmap) -> Unit
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val bitmap = resource.copy(Bitmap.Config.ARGB_8888, true)
        try {
            blurBitmap(context, bitmap, radius)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        onBitmap(bitmap)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
