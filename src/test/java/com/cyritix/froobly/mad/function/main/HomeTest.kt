/*
 * Checks the home screen's cards and grid: which screen each button starts, with which extras,
 * plus the toast, the file-access flow and the back-press quit dialog. home() builds MainActivity
 * with Robolectric, then clears the launches made while it starts, so every later
 * nextStartedActivity comes from a tap. open() taps the n-th node with a text and advances the
 * main looper long enough for the ad wait. The file tests seed MediaStoreFixture before home() is
 * built, because the cards are filled from it when the screen starts.
 */
package com.cyritix.froobly.mad.function.main

import analytics.EventLog
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.ComposeNodes
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.Touch
import com.cyritix.froobly.mad.function.base.BackAppInterceptDialog
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.dialog.StoragePermissionDialog
import com.cyritix.froobly.mad.function.files.MediaStoreFixture
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.file
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import androidx.test.core.content.pm.PackageInfoBuilder
import org.robolectric.shadows.ShadowToast
import ui.binding.LottieCardBindingBase
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class HomeTest {
    private val app = ApplicationProvider.getApplicationContext<MApp>()

    @Before
    fun setUp() = ComposeNodes.holdLottie()

    /**
     * Advances the main-looper clock by this many milliseconds and runs whatever falls due, 500 ms
     * by default.
     */
    private fun idle(millis: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private lateinit var home: MainActivity
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * setup() takes the activity through create, start and resume; the controller is kept so a
     * test can pause and restart it.
     */
    private fun home() = Robolectric.buildActivity(MainActivity::class.java).also { controller = it }.setup().get().also {
        idle()
        // Startup launches are dropped, so nextStartedActivity only returns what a tap starts.
        shadowOf(app).clearNextStartedActivities()
        home = it
    }

    /**
     * Installs bare packages with only a name, enough for the installed-app checks.
     */
    private fun install(vararg packages: String) = packages.forEach {
        shadowOf(app.packageManager).installPackage(PackageInfoBuilder.newBuilder().setPackageName(it).build())
    }

    /** Clicks the [index]-th node showing [text] and returns the screen it started. */
    private fun open(text: String, index: Int = 0): Intent {
        ComposeNodes.click(home, text, index)
        // A page with its ad on first waits its minimum loading time (1 s), then gets no fill.
        idle(1500)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun junkCardAndEachGridItemOpenTheirFunction() {
        // Both packages must be installed, or the WhatsApp and TikTok items show a toast instead
        // of opening.
        install("com.whatsapp", "com.ss.android.ugc.trill")
        home()
        // "Clean": the junk card, then WhatsApp, TikTok, notification clean; "Check": app usage,
        // device info, data monitor.
        val clean = (0..3).map { open(app.getString(R.string.go_clear), it) }
        // The junk card sends clean_type 1, WhatsApp sends 3 and TikTok sends 2.
        assertEquals(listOf(1, 3, 2), clean.take(3).map { it.getIntExtra("clean_type", 0) })
        assertTrue(clean.take(3).all { it.component!!.className.endsWith(".clean.CleanActivity") })
        assertTrue(clean[3].component!!.className.endsWith("NotificationCleanActivity"))
        val check = (0..2).map { open(app.getString(R.string.go_query), it).component!!.className }
        assertTrue(check[0].endsWith("AppUsageActivity"))
        assertTrue(check[1].endsWith("DeviceInfoActivity"))
        assertTrue(check[2].endsWith("FlowSortActivity"))
        // The junk card tap is logged with location "home".
        assertTrue(EventLog.events().any { it.name == "event_junk_cleaner_click" && it.params["location"] == "home" })
    }

    @Test
    fun cleanOfAnAppThatIsNotInstalledOnlyTellsSo() {
        home()
        // Index 1 is the WhatsApp item, and no packages are installed in this test.
        ComposeNodes.click(home, app.getString(R.string.go_clear), 1)
        idle(1500)
        // Nothing is started; the item only shows the toast.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(app.getString(R.string.whatsapp_not_installed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun fileCardsShowTheCategoriesFoundAndOpenTheirScreen() {
        MediaStoreFixture.reset()
        file("DCIM/Camera/a.jpg")
        file("Movies/b.mp4")
        home()
        // One "View more" link appears for each category that has files, here photos and videos.
        waitFor { ComposeNodes.withText(home, "View more").size == 2 }
        assertTrue(ComposeNodes.exists(home, app.getString(R.string.assortment_phote)))
        assertTrue(ComposeNodes.exists(home, app.getString(R.string.assortment_video)))

        val photos = open("View more", 0)
        assertTrue(photos.component!!.className.endsWith("FileScanActivity"))
        // The link passes the category as a serializable FunctionType.
        assertEquals(FunctionType.FILE_MANAGER_IMAGE, photos.getSerializableExtra("media_type"))
        assertEquals(FunctionType.FILE_MANAGER_VIDEO, open("View more", 1).getSerializableExtra("media_type"))
    }

    @Test
    fun withoutFileAccessTheCardAsksForItAndOnceGrantedTheFileCardsShowTheSizes() {
        MediaStoreFixture.reset()
        // With all-files access off, the cards show a permission button instead of sizes.
        MediaStoreFixture.allFilesAccess(false)
        // The files are 100, 200, 300 and 400 bytes, one per category in the order of the cards
        // list.
        listOf("DCIM/a.jpg", "Movies/b.mp4", "Music/c.mp3", "Documents/d.pdf").forEachIndexed { i, path -> file(path, "x".repeat(100 * (i + 1))) }
        val home = home()
        ComposeNodes.click(home, app.getString(R.string.scan_permission_btn))
        idle()
        // Tapping the button shows the permission dialog under this fragment tag.
        val dialog = home.supportFragmentManager.findFragmentByTag("AllFileReadPermissionDialog") as StoragePermissionDialog
        // Confirming asks for all-files access in the system settings (API 30 and up).
        Touch.tap(dialog.binding.titleText)
        idle()
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(app).nextStartedActivity.action)

        // Granted there, back on home: each card shows the size of its files.
        controller.pause().stop()
        MediaStoreFixture.allFilesAccess(true)
        controller.restart().resume()
        val cards = listOf(R.string.assortment_phote, R.string.assortment_video, R.string.assortment_music, R.string.assortment_doc)
        // Each card shows its own total, from 100B up to 400B.
        waitFor { (1..4).all { ComposeNodes.exists(home, "${it * 100}B") } }
        assertTrue(cards.all { ComposeNodes.exists(home, app.getString(it)) })
    }

    @Test
    fun backShowsTheQuitDialogWhoseButtonsExitOrOpenTheRecommendation() {
        val home = home()
        // Each call presses back and returns the quit dialog that the press shows.
        fun quitDialog(): BackAppInterceptDialog {
            home.onBackPressedDispatcher.onBackPressed()
            idle()
            return home.supportFragmentManager.findFragmentByTag("BackAppInterceptDialog") as BackAppInterceptDialog
        }
        val first = quitDialog()
        // The dialog's recommended function is read, so the check holds for whichever one it
        // picks.
        val recommended = first.recommendFun.first
        Touch.tap((first.binding as LottieCardBindingBase).confirmButton)
        idle(1500)
        val started = shadowOf(app).nextStartedActivity
        // A started screen carries clean_type 1 exactly when the recommendation is the junk clean.
        assertEquals(recommended == FunctionType.GARBAGE_CLEAN, started.getIntExtra("clean_type", 0) == 1)
        assertTrue(EventLog.names().contains("event_quit_dialog_click"))

        // A second back press shows the dialog again, and its exit button finishes home.
        Touch.tap((quitDialog().binding as LottieCardBindingBase).exitButton)
        assertTrue(home.isFinishing)
    }
}
