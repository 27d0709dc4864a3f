/*
 * Shows a thumbnail of a video Uri with Coil's AsyncImage, cropped to fill the given modifier. The
 * ImageLoader is remembered with no key, so it is built once while this call stays in the
 * composition. The ImageRequest is rebuilt only when uri changes. Both use the composition's
 * LocalContext.
 */
package com.cyritix.froobly.mad.function.main

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.a0_2
import coil.request.ImageRequest
import kotlin.jvm.internal.Lambda

internal class VideoViewRestart(
    private val uri: Uri,
    private val modifier: Modifier,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    @Composable
    override fun invoke(p1: Composer?, p2: Int) {
        val context = LocalContext.current
        // Loader with an extra decoder so that a frame of the video can be shown.
        val loader = remember {
            ImageLoader.Builder(context).components {
                add(a0_2())
            }.build()
        }
        val request = remember(uri) {
            ImageRequest.Builder(context).data(uri).build()
        }
        // AsyncImage loads the image asynchronously, and its contentDescription is fixed to "Video
        // Thumbnail" for accessibility.
        AsyncImage(
            model = request,
            contentDescription = "Video Thumbnail",
            imageLoader = loader,
            modifier = modifier,
            contentScale = ContentScale.Crop
        )
    }
}
