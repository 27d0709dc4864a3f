package video

import com.cyritix.froobly.mad.function.clean.tiktok.TikTokType
import java.io.File

/**
 * One video found by the TikTok scan; selected marks it for deletion.
 */
data class VideoItem(
    val type: TikTokType,
    val path: String,
    @JvmField val file: File,
    @JvmField val size: Long,
) {
    @JvmField
    var selected = false
}
