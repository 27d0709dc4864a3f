package com.cyritix.froobly.mad.function.clean.tiktok

import androidx.lifecycle.Lifecycle
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.videoFrameMicros
import coil.size.Scale
import transform.FrameTransformation

/**
 * Request options for video thumbnails: bound to [lifecycle], disk cached, filled and taken from the frame at 10 ms.
 */
internal class TikTokVideoAdapterInit2(
    private val lifecycle: Lifecycle,
) : ((ImageRequest.Builder) -> Unit) {
    /**
     * Coil holds the request until the lifecycle is started and disposes it when the lifecycle is
     * destroyed.
     */
    override fun invoke(builder: ImageRequest.Builder) {
        builder.lifecycle(lifecycle) //监听
        builder.diskCachePolicy(CachePolicy.ENABLED) //写入磁盘
        builder.scale(Scale.FILL) //设置缩放类型
        builder.transformations(
            FrameTransformation()        )
        // 10000 microseconds is 10 ms into the video.
        builder.videoFrameMicros(10000)
    }
}
