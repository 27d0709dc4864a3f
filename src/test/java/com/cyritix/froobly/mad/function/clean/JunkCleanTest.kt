/*
 * Drives the junk clean from start to finish under Robolectric. Files are written under emulated
 * external storage, and CleanActivity is started with the exact Intent the router produces. The
 * test then waits on fragment state while scanning and deletion run off the main thread. The first
 * test checks which file lands in which scan group, unticks one group, and confirms that only
 * ticked groups are deleted, that the freed size reaches the result page and that the cooldown is
 * set. The second test withholds all-files access and expects the permission dialog and no scan.
 */
package com.cyritix.froobly.mad.function.clean

import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.clean.garbage.GarbageDisplayFragment
import com.cyritix.froobly.mad.function.clean.garbage.GarbageGroupView
import com.cyritix.froobly.mad.function.clean.garbage.GarbageScanFragment
import com.cyritix.froobly.mad.function.clean.result.CleanResultActivity
import com.cyritix.froobly.mad.function.clean.result.TimedResult
import com.cyritix.froobly.mad.function.dialog.StoragePermissionDialog
import com.cyritix.froobly.mad.function.main.utils.FunctionRouteHelper
import com.ralrobex.garbagescanner.model.ScanItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Junk clean (clean_type 1) from the Intent the router starts, on files made here. */
@RunWith(AndroidJUnit4::class)
class JunkCleanTest {
    private val app = ApplicationProvider.getApplicationContext<MApp>()
    private val root = Environment.getExternalStorageDirectory()

    /**
     * Parent folders are created first, and the file is filled with zero bytes, so its length is
     * exactly the given size and the size sums asserted later are exact.
     */
    private fun file(path: String, bytes: Int) = File(root, path).apply {
        parentFile!!.mkdirs()
        writeBytes(ByteArray(bytes))
    }

    // The Intent the router starts for the home screen's junk tile.
    private fun routerIntent(): Intent {
        // A bare host activity is enough for the router to call startActivity on; the shadow then
        // returns the Intent instead of launching anything.
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FunctionRouteHelper.openFunction(home, FunctionType.GARBAGE_CLEAN, "home", false, false)
        return shadowOf(home).nextStartedActivity
    }

    /**
     * Polls for at most 200 rounds. Each round sleeps 20 ms of real time so background threads can
     * progress, then advances the main looper 100 ms so posted UI work runs. The final assert
     * fails the test if the condition never held.
     */
    private fun runUntil(done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue("condition not reached", done())
    }

    /**
     * Sets the all-files-access app op for this app's uid: MODE_ALLOWED grants it, and
     * MODE_DEFAULT leaves it ungranted for the second test.
     */
    private fun allFilesAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, mode)

    @Test
    fun junkIsFoundByGroupAndTheCheckedFilesAreDeleted() {
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        // Installed so the package that owns the cache folder below is known to the package
        // manager.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.notes" })
        val cache = file("Android/data/com.example.notes/cache/img.tmp", 3000)
        val apk = file("Download/game.apk", 5000)
        val log = file("Documents/crash.log", 2000)
        // Not in any junk group; this plain photo must survive the clean.
        val photo = file("DCIM/photo.jpg", 7000)

        val activity = Robolectric.buildActivity(CleanActivity::class.java, routerIntent()).setup().get()
        runUntil { activity.supportFragmentManager.fragments.any { it is GarbageDisplayFragment && it.isResumed } }

        val page = activity.supportFragmentManager.fragments.filterIsInstance<GarbageDisplayFragment>().single()
        val found = page.adapter!!.groups.associate { g -> g.type to g.children.map { it.path } }
        // The cache group lists the cache folder itself, not the file inside it.
        assertEquals(listOf(cache.parentFile!!.path), found[ScanItemType.CACHE_GARBAGE])
        assertEquals(listOf(apk.path), found[ScanItemType.INSTALL_PACKAGE])
        assertEquals(listOf(log.path), found[ScanItemType.NORMAL_GARBAGE])
        // The three found files total 3000 + 5000 + 2000 = 10000 bytes, which is expected to read
        // 10.0; that holds only for a 1000-based divisor.
        assertEquals("10.0", page.requireView().findViewById<TextView>(R.id.tv_file_size)!!.text.toString())

        // Untick the APK group through its row's check mark.
        val list = page.adapter!!
        val apkRow = list.getGroupView(list.groups.indexOfFirst { it.type == ScanItemType.INSTALL_PACKAGE }, true, null, null)
        ((apkRow as GarbageGroupView).holder.checkIcon as ImageView).performClick()
        // Lets the untick's UI updates run before the clean button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        page.requireView().findViewById<TextView>(R.id.tv_action_but)!!.performClick()
        // Keeps the started Intent in the field, because the shadow hands each started Intent out
        // only once.
        runUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }

        assertFalse(cache.exists() || log.exists())
        assertTrue(apk.exists() && photo.exists())
        assertEquals(CleanResultActivity::class.java.name, started!!.component!!.className)
        // Here the header's timestamp field carries the freed bytes: only the cache and log groups
        // stay ticked, 3000 + 2000 = 5000.
        assertEquals(5000L, (started!!.getParcelableExtra<TimedResult>("clean_result_header"))!!.timestamp)
        assertTrue(CleanCooldown.isGarbageCooldown())
    }

    private var started: Intent? = null

    @Test
    fun withoutStorageAccessTheDialogShowsAndNothingIsScanned() {
        allFilesAccess(AppOpsManager.MODE_DEFAULT)
        val log = file("Documents/other.log", 100)

        // Created only: the scan page's endless animation is never run, the dialog is added at once.
        val activity = Robolectric.buildActivity(CleanActivity::class.java, routerIntent()).create().get()
        activity.supportFragmentManager.executePendingTransactions()
        // Real-time pause, so a background scan would have had time to publish to the view model
        // if one had started.
        Thread.sleep(200)

        assertTrue(activity.supportFragmentManager.fragments.any { it is StoragePermissionDialog })
        // A null scanning value shows that the scan never reported any state.
        assertEquals(null, activity.viewModel!!.scanningLiveData.value)
        assertTrue(log.exists())
    }
}
