package com.cyritix.froobly.mad.function.files

import android.app.Activity
import android.app.AppOpsManager
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import background.BackgroundRunner
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.Touch
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.files.core.control.FileDataProvider
import com.cyritix.froobly.mad.function.files.core.extensions.FileExtensions
import com.cyritix.froobly.mad.function.files.ui.FileScanActivity
import com.cyritix.froobly.mad.function.main.utils.FunctionRouteHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration
import java.util.concurrent.ThreadPoolExecutor

/**
 * The device's media store for tests: every file under the external storage root is a row (the
 * table is rebuilt from disk on each query), answered with real SQL for selection, order, limit
 * and offset. Rows of the images/video/audio URIs are filtered by mime type.
 */
class MediaStoreFixture : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        select(uri, projection, selection, args, sort, null)

    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, signal: CancellationSignal?): Cursor {
        val limit = queryArgs?.getInt(ContentResolver.QUERY_ARG_LIMIT, -1) ?: -1
        val offset = queryArgs?.getInt(ContentResolver.QUERY_ARG_OFFSET, 0) ?: 0
        return select(
            uri, projection, queryArgs?.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
            queryArgs?.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
            queryArgs?.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER),
            if (limit >= 0) "$limit OFFSET $offset" else null,
        )
    }

    private fun select(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?, limit: String?): Cursor {
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, _display_name TEXT, _size INTEGER, date_modified INTEGER, datetaken INTEGER, mime_type TEXT)")
        val kind = uri.pathSegments.getOrNull(1)
        Environment.getExternalStorageDirectory().walkTopDown().filter { it.isFile }.sortedBy { it.path }.forEach { f ->
            val mime = mimeOf(f.name)
            if (kind in listOf("images", "video", "audio") && !mime.startsWith(if (kind == "images") "image" else kind!!)) return@forEach
            db.insert("files", null, ContentValues().apply {
                put("_data", f.absolutePath); put("title", f.nameWithoutExtension); put("_display_name", f.name)
                put("_size", f.length()); put("date_modified", f.lastModified() / 1000); put("datetaken", f.lastModified())
                put("mime_type", mime)
            })
        }
        db.query("files", projection, selection, args, null, null, sort, limit).use { rows ->
            val copy = MatrixCursor(rows.columnNames)
            while (rows.moveToNext()) copy.addRow(Array<Any?>(rows.columnCount) { rows.getString(it) })
            db.close()
            return copy
        }
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        private val mimes = mapOf(
            "jpg" to "image/jpeg", "png" to "image/png", "mp4" to "video/mp4", "mp3" to "audio/mpeg",
            "pdf" to "application/pdf", "txt" to "text/plain", "zip" to "application/zip",
            "apk" to "application/vnd.android.package-archive",
        )

        fun mimeOf(name: String) = mimes[name.substringAfterLast('.').lowercase()] ?: "application/octet-stream"

        val app: Context get() = ApplicationProvider.getApplicationContext()

        val root: File get() = Environment.getExternalStorageDirectory()

        /**
         * A device with an empty media store and all-files access. The media index and its scan
         * pools are process-wide, so rows of earlier tests are cleared too.
         */
        fun reset() {
            Robolectric.setupContentProvider(MediaStoreFixture::class.java, "media")
            allFilesAccess(true)
            // A scan of an earlier test that is still running would write that test's rows (and
            // drop this one's) after the clear: wait until the index's pools are idle.
            val pools = listOf(
                FileDataProvider.getInstance().scanExecutor.executor,
                BackgroundRunner::class.java.getDeclaredField("executor").apply { isAccessible = true }.get(null),
            ).map { it as ThreadPoolExecutor }
            waitFor(60) { pools.all { it.activeCount == 0 && it.queue.isEmpty() } }
            offMain { FileExtensions.mediaDatabase(app).database.clearAllTables() }
        }

        /** Grants or takes back all-files access (MANAGE_EXTERNAL_STORAGE). */
        fun allFilesAccess(granted: Boolean) {
            app.getSystemService(AppOpsManager::class.java)!!.setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName,
                if (granted) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED,
            )
        }

        fun file(relative: String, content: String = relative): File =
            File(root, relative).apply { parentFile!!.mkdirs(); writeText(content) }

        /** A sparse file of [mb] megabytes. */
        fun bigFile(relative: String, mb: Int): File = File(root, relative).apply {
            parentFile!!.mkdirs(); RandomAccessFile(this, "rw").use { it.setLength(mb * 1024L * 1024L) }
        }

        /** Runs [block] on another thread (the index refuses the main thread) and returns its result. */
        fun <T> offMain(block: () -> T): T {
            var result: Result<T>? = null
            Thread { result = runCatching(block) }.apply { start(); join() }
            return result!!.getOrThrow()
        }

        /** A 64x64 JPEG under DCIM whose grey level at column x is [grey] of x (native graphics only). */
        fun photo(name: String, grey: (Int) -> Int): File {
            val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
            for (x in 0 until 64) for (y in 0 until 64) {
                val g = grey(x).coerceIn(0, 255)
                bitmap.setPixel(x, y, Color.rgb(g, g, g))
            }
            return File(root, "DCIM/$name").apply {
                parentFile!!.mkdirs()
                outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
        }

        /**
         * Opens [type] as the home screen does (FunctionRouteHelper, then FileScanActivity) and
         * starts the screen the scan hands over to.
         */
        inline fun <reified T : Activity> open(type: FunctionType): T {
            val home = Robolectric.buildActivity(Activity::class.java).setup().get()
            FunctionRouteHelper.openFunction(home, type, "home", false, false)
            // Created and resumed but never drawn: its scan animation reposts frames without end.
            val scan = Robolectric.buildActivity(FileScanActivity::class.java, shadowOf(home).nextStartedActivity).create().start().resume().get()
            var next: Intent? = null
            waitFor { shadowOf(scan).nextStartedActivity?.also { next = it } != null }
            assertEquals(T::class.java.name, next!!.component!!.className)
            return Robolectric.buildActivity(T::class.java, next).setup().get()
        }

        /** Waits out the delete dialog's 3-second countdown, then taps its delete button. */
        fun confirmDelete() {
            val delete = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!
            assertFalse(delete.isEnabled)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            Touch.tap(delete)
        }

        /**
         * Waits for [screen]'s own empty-files dialog (a screen left over from an earlier test may
         * show one too), checks its message and presses its OK.
         */
        fun pressEmptyOk(compose: ComposeTestRule, screen: FragmentActivity) {
            var dialog: View? = null
            waitFor { screen.supportFragmentManager.findFragmentByTag("EmptyFilesDialog")?.view.also { dialog = it } != null }
            val inDialog = SemanticsMatcher("in the empty dialog") { (it.root as ViewRootForTest).view.rootView == dialog!!.rootView }
            compose.onNode(hasText(app.getString(R.string.app_this_folder_is_empty)) and inDialog).assertExists()
            compose.onNode(hasText(app.getString(R.string.app_ok)) and inDialog).performClick()
        }

        /** The row at [position] as the window lays it out. */
        fun RecyclerView.shown(position: Int): View {
            var row: View? = null
            waitFor { findViewHolderForAdapterPosition(position)?.itemView?.also { row = it } != null }
            return row!!
        }

        /** Idles the main looper in steps until [done] holds, for at most [seconds]. */
        fun waitFor(seconds: Long = 20, done: () -> Boolean) {
            val end = System.currentTimeMillis() + seconds * 1000
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
        }
    }
}
