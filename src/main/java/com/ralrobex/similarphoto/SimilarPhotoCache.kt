package com.ralrobex.similarphoto

import android.app.Activity
import android.content.Context
import android.provider.MediaStore
import com.cyritix.froobly.mad.function.files.core.models.Medium
import model.PhotoInfo
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * Finds groups of photos that look alike. A scan reads every image of the media store, hashes it
 * with [PerceptualHash] (hashes are kept per file, size and date) and joins photos whose hashes
 * differ in at most [MAX_DISTANCE] bits. Results go to every [Listener] on the scan thread.
 */
class SimilarPhotoCache private constructor() {

    interface Listener {
        fun onScanStart()

        fun onScanEnd()

        fun onScanSuccess(groups: List<SimilarPhotoBean>)
    }

    @JvmField
    val listeners: MutableCollection<Listener> = CopyOnWriteArrayList()

    /** The groups of the last scan, less the photos removed since; null before the first scan. */
    @Volatile
    var groups: List<SimilarPhotoBean>? = null
        private set

    @Volatile
    private var scanning = false
    private val hashes = HashMap<String, Long>()
    private val executor = Executors.newSingleThreadExecutor()

    /** Starts a first scan for the home screen unless one has run already. */
    fun attach(activity: Activity) {
        if (groups == null) {
            startScan(activity.applicationContext)
        }
    }

    /** Scans the photos for the similar-photo screen; the listeners get the groups. */
    fun loadSimilarPhotos(context: Context) {
        startScan(context)
    }

    /**
     * Hands [listener] the groups once the scan in progress (if any) is over, so a listener that
     * joins late still gets the last result.
     */
    fun deliverLast(listener: Listener) {
        executor.execute { groups?.let { listener.onScanSuccess(it) } }
    }

    /** Scans again; a scan already running is not doubled. */
    fun startScan(context: Context) {
        val appContext = context.applicationContext
        synchronized(this) {
            if (scanning) return
            scanning = true
        }
        executor.execute {
            listeners.forEach { it.onScanStart() }
            try {
                val result = scan(appContext)
                groups = result
                listeners.forEach { it.onScanSuccess(result) }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                scanning = false
                listeners.forEach { it.onScanEnd() }
            }
        }
    }

    /** Forgets deleted photos; a group left with fewer than two photos is dropped. */
    fun removePhotos(context: Context, photos: List<PhotoInfo>) {
        val paths = photos.mapTo(HashSet()) { it.path }
        groups = groups?.mapNotNull { group ->
            val left = group.fileList.filter { it.path !in paths }
            if (left.size < 2) null else SimilarPhotoBean(group.groupId, left)
        }
    }

    private fun scan(context: Context): List<SimilarPhotoBean> {
        val photos = ArrayList<Medium>()
        val projection = arrayOf(
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATE_MODIFIED,
        )
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
            "${MediaStore.Images.Media.DATE_MODIFIED} DESC",
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val path = cursor.getString(0) ?: continue
                val file = File(path)
                if (!file.isFile) continue
                photos.add(
                    Medium(
                        null, file.name, path, file.parent ?: "", file.lastModified(), file.lastModified(),
                        file.length(), Medium.TYPE_IMAGE, 0, false, 0L, "",
                    )
                )
            }
        }
        val photoHashes = photos.map { hashOf(it) }
        // Union-find over every pair that looks alike.
        val parent = IntArray(photos.size) { it }
        fun root(i: Int): Int {
            var r = i
            while (parent[r] != r) r = parent[r]
            return r
        }
        for (i in photos.indices) {
            val a = photoHashes[i] ?: continue
            for (j in i + 1 until photos.size) {
                val b = photoHashes[j] ?: continue
                if (PerceptualHash.distance(a, b) <= MAX_DISTANCE) {
                    parent[root(j)] = root(i)
                }
            }
        }
        val byRoot = LinkedHashMap<Int, MutableList<Medium>>()
        photos.indices.filter { photoHashes[it] != null }.forEach {
            byRoot.getOrPut(root(it)) { ArrayList() }.add(photos[it])
        }
        return byRoot.values.filter { it.size > 1 }.mapIndexed { index, list -> SimilarPhotoBean(index, list) }
    }

    private fun hashOf(medium: Medium): Long? {
        val key = "${medium.path}|${medium.size}|${medium.modified}"
        synchronized(hashes) { hashes[key]?.let { return it } }
        val hash = try {
            PerceptualHash.of(medium.path)
        } catch (e: Exception) {
            null
        } ?: return null
        synchronized(hashes) { hashes[key] = hash }
        return hash
    }

    companion object {
        /** Hashes at most this many bits apart (of 64) count as alike. */
        const val MAX_DISTANCE = 10

        @JvmField
        val lazyInstance: Lazy<SimilarPhotoCache> = lazy { SimilarPhotoCache() }

        @JvmStatic
        fun getInstance(): SimilarPhotoCache = lazyInstance.value
    }
}
