/*
 * Exercises the two media cleans from start to finish. Each test installs the target package,
 * writes media files under emulated external storage and opens CleanActivity with the Intent the
 * router builds. It then waits for the display fragment, selects items, and confirms that only the
 * selected ones are deleted and that the result Intent carries the expected header. All-files
 * access is granted before every test. The last test installs nothing and checks that the router
 * shows a toast and starts no activity for either clean.
 */
package com.cyritix.froobly.mad.function.clean

import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.Touch
import com.cyritix.froobly.mad.function.clean.garbage.GarbageGroupView
import com.cyritix.froobly.mad.function.clean.result.PairCountResult
import com.cyritix.froobly.mad.function.clean.result.TimedResult
import com.cyritix.froobly.mad.function.clean.tiktok.TikTokCleanDisplayFragment
import com.cyritix.froobly.mad.function.clean.whatsapp.WhatsAppDisplayFragment
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.main.utils.FunctionRouteHelper
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** TikTok (clean_type 2) and WhatsApp (clean_type 3) clean on media files made here. */
@RunWith(AndroidJUnit4::class)
class MediaCleanTest {
    private val app = ApplicationProvider.getApplicationContext<MApp>()
    private val root = Environment.getExternalStorageDirectory()
    /**
     * Set inside resultOf's polling lambda, because the shadow returns each started Intent only
     * once.
     */
    private var started: Intent? = null

    private fun file(path: String, bytes: Int) = File(root, path).apply {
        parentFile!!.mkdirs()
        writeBytes(ByteArray(bytes))
    }

    /**
     * At most 200 rounds of a 20 ms real sleep plus 100 ms of looper time, about 4 s of wall
     * clock, before the final assert fails.
     */
    private fun runUntil(done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue("condition not reached", done())
    }

    // Started with the Intent the router starts for the home screen's tile.
    private fun open(type: FunctionType): CleanActivity {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FunctionRouteHelper.openFunction(home, type, "home", false, false)
        return Robolectric.buildActivity(CleanActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    private fun resultOf(activity: CleanActivity): Intent {
        // Polls until the clean finishes and starts its result screen.
        runUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    @Before
    fun grantStorage() {
        // Runs before each test, so every clean here finds all-files access granted.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    @Test
    fun tiktokVideosAreFoundAndTheSelectedOneIsDeleted() {
        // Without this package the router refuses TIKTOK_CLEAN, as the last test shows.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.zhiliaoapp.musically" })
        val camera = file("DCIM/Camera/clip.mp4", 1000)
        val cached = file("Android/data/com.zhiliaoapp.musically/files/localvideos/feed.mp4", 2000)
        // Outside both scanned locations, so it must not appear in the list.
        file("Movies/other.mp4", 500)

        val activity = open(FunctionType.TIKTOK_CLEAN)
        runUntil { activity.supportFragmentManager.fragments.any { it is TikTokCleanDisplayFragment && it.isResumed } }
        val page = activity.supportFragmentManager.fragments.filterIsInstance<TikTokCleanDisplayFragment>().single()
        // Compared as sets because the display order is not asserted.
        assertEquals(setOf(camera.path, cached.path), page.adapter.data.map { (it as video.VideoItem).path }.toSet())

        val recycler = page.binding.recycler
        val row = page.adapter.data.indexOfFirst { (it as video.VideoItem).path == camera.path }
        // Rows start unticked: only this tapped row is deleted, while the cached video, never
        // tapped, survives.
        Touch.tap(recycler.findViewHolderForAdapterPosition(row)!!.itemView)
        // The ticked video's mark turns to the selected image.
        val mark = recycler.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<ImageView>(R.id.checkbox)!!
        assertTrue(mark.isSelected)
        // createdFromResId shows which drawable the mark's current state draws, here the green
        // check.
        assertEquals(R.drawable.ic_green_check, shadowOf(mark.drawable.current).createdFromResId)
        // Tapping the animated text starts the clean of the ticked rows.
        Touch.tap(page.binding.animatedText)

        val result = resultOf(activity)
        assertFalse(camera.exists())
        assertTrue(cached.exists())
        val header = result.getParcelableExtra<PairCountResult>("clean_result_header")!!
        // The count is 1, matching the single deleted video.
        assertEquals(1, header.count)
        // The cooldown is stored as a time under this key; any positive value shows it was
        // written.
        assertTrue(CleanCooldown.cooldownPrefs.getLong("cd_time_tiktok", 0L) > 0L)
    }

    @Test
    fun whatsappMediaIsGroupedAndOnlyTheCheckedGroupIsDeleted() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        val image = file("Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/a.jpg", 4000)
        // A second location under a different root; both files are found and split by folder name.
        val video = file("WhatsApp/Media/WhatsApp Video/b.mp4", 6000)

        val activity = open(FunctionType.WHAT_APPS_CLEAN)
        runUntil { activity.supportFragmentManager.fragments.any { it is WhatsAppDisplayFragment && it.isResumed } }
        val page = activity.supportFragmentManager.fragments.filterIsInstance<WhatsAppDisplayFragment>().single()
        val list = page.listAdapter!!
        // Groups are named after the media folder and come in this order.
        assertEquals(listOf("WhatsApp Images", "WhatsApp Video"), (0 until list.groupCount).map { list.getGroup(it).name })

        // Untick the video folder through its row's check mark.
        val videoRow = list.getGroupView(1, true, null, null) as GarbageGroupView
        (videoRow.holder.checkIcon as ImageView).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // With the video folder unticked, only the 4000-byte image counts, shown as 4.0KB in the
        // button text.
        assertEquals(app.getString(R.string.clean_up, "4.0KB"), page.requireView().findViewById<TextView>(R.id.btn_clean)!!.text.toString())
        page.requireView().findViewById<TextView>(R.id.btn_clean)!!.performClick()

        val result = resultOf(activity)
        assertFalse(image.exists())
        assertTrue(video.exists())
        // The timestamp field again carries the freed bytes, the image's 4000.
        assertEquals(4000L, result.getParcelableExtra<TimedResult>("clean_result_header")!!.timestamp)
        assertTrue(CleanCooldown.isWhatsAppCooldown())
    }

    @Test
    fun theRouterOpensNeitherCleanWhenItsAppIsMissing() {
        // Called with the application context and with no package installed in this test, so the
        // router answers each call with a toast.
        FunctionRouteHelper.openFunction(app, FunctionType.TIKTOK_CLEAN, "home", false, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(app.getString(R.string.tiktok_not_installed), ShadowToast.getTextOfLatestToast())
        FunctionRouteHelper.openFunction(app, FunctionType.WHAT_APPS_CLEAN, "home", false, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(app.getString(R.string.whatsapp_not_installed), ShadowToast.getTextOfLatestToast())
        // No Intent was queued by either call, so both routes stopped at the toast.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
