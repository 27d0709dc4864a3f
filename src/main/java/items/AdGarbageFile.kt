package items

import android.os.Environment
import java.io.File

/**
 * One row of the path database. A path stored relative to external storage is resolved against
 * it; two records for the same folder are equal.
 */
class AdGarbageFile(path: String, val id: Long, val packageName: String?) {
    val filePath: String = Environment.getExternalStorageDirectory().absolutePath.let { root ->
        if (path.startsWith(root)) path else File(root, path.trimStart('/')).absolutePath
    }
    var appName: String? = null

    override fun equals(other: Any?): Boolean = other is AdGarbageFile && other.filePath == filePath

    override fun hashCode(): Int = filePath.hashCode()
}
