/*
 * Lets Coil load the icon of an APK file that need not be installed: the factory makes one
 * IconFetcher per request, and that fetcher has PackageManager parse the archive and load the icon
 * from it.
 */
package apk

import android.content.pm.PackageManager
import coil.ImageLoader
import coil.decode.DataSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.Options

/** Image data for Coil: the icon inside the APK archive at [path]. */
data class ApkIcon(val path: String) {

    class IconFetcher(private val data: ApkIcon, private val options: Options) : Fetcher {
        override suspend fun fetch(): FetchResult? {
            val pm = options.context.packageManager
            // A file that cannot be parsed as a package yields null, so Coil gets no result for
            // it.
            val info = pm.getPackageArchiveInfo(data.path, PackageManager.GET_ACTIVITIES)?.applicationInfo ?: return null
            // Both source dirs are pointed at the archive, so that loadIcon reads the icon from
            // this file.
            info.sourceDir = data.path
            info.publicSourceDir = data.path
            return DrawableResult(info.loadIcon(pm), false, DataSource.DISK)
        }

        class Factory : Fetcher.Factory<ApkIcon> {
            override fun create(data: ApkIcon, options: Options, imageLoader: ImageLoader): Fetcher = IconFetcher(data, options)
        }
    }
}
