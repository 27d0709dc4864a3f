package imaging

import android.content.Context
import apk.ApkIcon
import coil.ImageLoader

/** The Coil loader of the file lists: files and APK icons ([ApkIcon]). */
object ImageLoaders {
    @Volatile
    private var loader: ImageLoader? = null

    @JvmStatic
    fun imageLoader(context: Context): ImageLoader = loader ?: synchronized(this) {
        loader ?: ImageLoader.Builder(context.applicationContext)
            .components { add(ApkIcon.IconFetcher.Factory()) }
            .build().also { loader = it }
    }
}
