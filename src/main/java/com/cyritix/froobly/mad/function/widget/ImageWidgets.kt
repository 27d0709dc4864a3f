/*
 * Image widgets for Compose, plus one RenderScript helper. GifImage plays an animated raw resource
 * through a coil ImageLoader with an animated decoder, or shows a fixed drawable when not
 * animated. ScanLottieView layers a looping Lottie animation, that GIF and the caller's content in
 * one centered Box. blurBitmap blurs a Bitmap in place. BlurImage shows a placeholder until
 * loadBlurredImage puts a bitmap into its state, then draws that bitmap with a Compose blur on
 * top.
 */
package com.cyritix.froobly.mad.function.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Size
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Scale
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cyritix.froobly.mad.R
import units.toDp

@Composable
fun GifImage(@RawRes res: Int, animated: Boolean, modifier: Modifier = Modifier) {
    // A custom loader is needed because coil's default loader does not register a decoder for
    // animated images.
    var builder = ImageLoader.Builder(LocalContext.current)
    // Animated decoding: platform ImageDecoder on API 28+, coil's GIF decoder below that
    builder.components {
        if (Build.VERSION.SDK_INT >= 28) add(ImageDecoderDecoder.Factory()) else add(GifDecoder.Factory())
    }
    var imageLoader = builder.build()
    if ( animated) {
        Image(
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current).apply {
                    data(res)
                    // ORIGINAL asks coil to decode at the resource's own pixel size rather than
                    // the layout size; ContentScale.Fit then scales it on screen.
                    size(coil.size.Size.ORIGINAL)
                    scale(Scale.FIT)
                }.build(),
                imageLoader = imageLoader,
            ),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            modifier = modifier,
        )
    }else{
        // When not animated, the res argument is ignored and the same static drawable is always
        // shown.
        Image(painter = painterResource(id = R.drawable.i_11), contentDescription = "", contentScale = ContentScale.Fit, modifier = modifier)
    }
}

@Composable
fun ScanLottieView(
    modifier: Modifier = Modifier,
    isPlaying: Boolean = true,
    content: @Composable () -> Unit
){
    Box(modifier = modifier, contentAlignment = Alignment.Center){
        LottieAnimation(
            composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.scan_lottie)).value,
            modifier = Modifier.fillMaxSize(),
            isPlaying = isPlaying,
            iterations = LottieConstants.IterateForever
        )
        // Box draws children in order, so the GIF sits over the Lottie animation and content() is
        // drawn on top of both; both animations follow isPlaying.
        GifImage(res = R.raw.scan_gif, animated = isPlaying, Modifier.fillMaxSize())
        content()
    }
}

@SuppressLint("WrongThread")
fun blurBitmap(context: Context, image: Bitmap?, radius: Int) {
    var renderContext: RenderScript? = null
    // A radius of zero or less returns before any RenderScript context exists, leaving the bitmap
    // untouched.
    if (0 >= radius) return
    try {
        renderContext = RenderScript.create(context, RenderScript.ContextType.NORMAL)
        val input = Allocation.createFromBitmap(renderContext, image, Allocation.MipmapControl.MIPMAP_NONE, 1)
        // The output shares the input's type, so copyTo can write it back into a bitmap of the
        // same size and config.
        val output = Allocation.createTyped(renderContext, input.type)
        var blur = ScriptIntrinsicBlur.create(renderContext, Element.U8_4(renderContext))
        // ScriptIntrinsicBlur only accepts radii between 1 and 25
        blur.setRadius(radius.toFloat().coerceIn(1f, 25f))
        blur.setInput(input)
        blur.forEach(output)
        // The result overwrites the caller's bitmap; nothing is returned.
        output.copyTo(image)
    } finally {
        // Runs even if an allocation or the script throws; renderContext stays null if create
        // itself failed.
        renderContext?.destroy()
    }
}

@Composable
fun BlurImage(
    model: Any?,
    @DrawableRes imageId: Int,
    modifier: Modifier = Modifier,
    blurRadius: Int,
    contentScale: ContentScale,
    exceptImageSize: Size
){
    // Starts as null, so the placeholder branch renders until loading fills it.
    var blurImage = remember { mutableStateOf<ImageBitmap?>(null) }
    // Keyed only on model: a new model restarts loading, but a changed blurRadius or
    // exceptImageSize alone does not.
    LaunchedEffect(model){
        loadBlurredImage(
            res = model,
            exceptImageSize = exceptImageSize,
            blurRadio = blurRadius,
            bitmapState = blurImage
        )
    }
    if (null == blurImage.value) {
        // An imageId of 0 means no placeholder; the Spacer still takes the modifier's size.
        if (0 == imageId) Spacer(modifier) else Image(painter = painterResource(id = imageId), contentDescription = null, modifier = modifier, contentScale = contentScale)
    } else {
        // The loaded bitmap is blurred again at draw time, with blurRadius converted through toDp.
        Image(
            bitmap = blurImage.value!!,
            contentDescription = null,
            modifier = modifier.blur(radius = toDp(blurRadius)),
            contentScale = contentScale
        )
    }
}
