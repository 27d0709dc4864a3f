/*
 * Provides two ways to turn an image or video source into a bitmap held in Compose state.
 * loadBlurredImage uses Glide, and BlurVideoImage uses a Coil loader that can decode video frames.
 * Each hands the result to a target built with blurRadio, and the composable shows a Spacer until
 * the state holds a bitmap.
 */
package com.cyritix.froobly.mad.function.widget

import android.net.Uri
import android.util.Size
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import appcontext.AppContextHolder
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.VideoDecoder

internal fun loadBlurredImage(
    res: Any?,
    exceptImageSize: Size,
    blurRadio: Int,
    bitmapState: MutableState<ImageBitmap?>
) {
    // A null res, or one whose text is empty, does nothing.
    if (res?.toString()?.length ?: 0 > 0) {
        val context = AppContextHolder.getApp()
        val buildResource = res

        // The override call sizes the decoded bitmap to exceptImageSize.
        val requestBuilder = Glide.with(context)
            .asBitmap()
            .set(
                VideoDecoder.TARGET_FRAME,  // 设置为视频帧（通常是第一帧）
                1L
            )
            .load(buildResource)
            .override((exceptImageSize.width), (exceptImageSize.height))
        // The callback stores the bitmap in bitmapState, which recomposes anything reading it.
        requestBuilder
            .into(NativeExpressViewKt(blurRadio, context) { bitmap->
                bitmapState.value = bitmap.asImageBitmap()
            })
    }
}

@Composable
fun BlurVideoImage(
    uri: Uri,
    blurRadio: Float,
    contentScale: ContentScale,
    modifier: Modifier
) {

    // This state is kept across uri changes, so the previous bitmap stays on screen until a new
    // one is delivered.
    val bitmapState = remember { mutableStateOf<ImageBitmap?>(null) }
    val context = LocalContext.current


    // The loader is built once; VideoFrameDecoder lets Coil take a frame from a video uri.
    val imageLoader = remember {
        ImageLoader.Builder(context)
            .components(
                ComponentRegistry.Builder()
                    .add(VideoFrameDecoder.Factory())
                    .build()
            )
            .build()
    }
    // The request is rebuilt only when uri changes.
    val imgRequest = remember(uri) {
        ImageRequest.Builder(context)
            .data(uri)
            .target(BlurredImageTarget(context, bitmapState, blurRadio))
            .build()
    }

    // Keyed on uri, so each new uri enqueues one request. A uri with a null or empty path loads
    // nothing, and the Spacer stays.
    LaunchedEffect(uri) {
        if ((uri.path?.length ?: 0) > 0) {
            imageLoader.enqueue(imgRequest)
        }
    }
    if (bitmapState.value == null) {
        // The Spacer takes the same modifier, so the layout keeps its size while nothing is
        // loaded.
        Spacer(modifier = modifier)
    } else {
        Image(
            bitmap = bitmapState.value!!,
            contentDescription = null,
            modifier = modifier,
            contentScale = contentScale
        )
    }
}
