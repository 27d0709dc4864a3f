/*
 * Walks the file manager screens over files written to the fixture's external storage. Each screen
 * is reached through MediaStoreFixture.open, which starts the scan page and builds the screen it
 * hands over to. The tests tick rows, press delete and wait out confirmDelete's countdown, then
 * check the disk. waitFor steps the main looper while background scans and deletes finish.
 */
package com.cyritix.froobly.mad.function.files

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.ComposeNodes
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.Touch
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.clean.result.CleanResultActivity
import com.cyritix.froobly.mad.function.dialog.FileReadPermissionDialog
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.allFilesAccess
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.app
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.confirmDelete
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.file
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.open
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.shown
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.waitFor
import com.cyritix.froobly.mad.function.files.core.control.FileDataProvider
import com.cyritix.froobly.mad.function.files.core.models.DuplicateFile
import com.cyritix.froobly.mad.function.files.core.models.SelectItem
import com.cyritix.froobly.mad.function.files.ui.FileManagerActivity
import com.cyritix.froobly.mad.function.files.ui.FileManagerDuplicateFileActivity
import com.cyritix.froobly.mad.function.files.ui.FileManagerDuplicatePreActivity
import com.cyritix.froobly.mad.function.files.ui.FileManagerPreviewActivity
import com.cyritix.froobly.mad.function.files.ui.FileScanActivity
import com.cyritix.froobly.mad.function.main.utils.FunctionRouteHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class FileManagerTest {

    /**
     * Each test starts with an idle, empty media index and all-files access granted.
     */
    @Before
    fun device() = MediaStoreFixture.reset()

    /** Category list: the image category lists only images; the ticked one goes from disk after the confirm. */
    @Test
    fun imageCategoryDeletesTheSelectedImage() {
        val a = file("DCIM/Camera/a.jpg")
        val b = file("Pictures/b.jpg")
        // The mp3 is there to prove the image category leaves it out.
        file("Music/c.mp3")
        val list = open<FileManagerActivity>(FunctionType.FILE_MANAGER_IMAGE)
        waitFor { list.adapter!!.items.size == 2 }
        val items = list.adapter!!.items.map { (it as SelectItem).item.path }
        assertEquals(setOf(a.path, b.path), items.toSet())

        Touch.assertShown(list.binding.iconLeft)
        Touch.assertShown(list.binding.footerLayout)
        // Ticks only the check box of a's row; shown waits until the row is laid out.
        Touch.tap(list.binding.listView.shown(items.indexOf(a.path)).findViewById(R.id.iv_check)!!)
        // In this screen the title is the delete action the test presses.
        Touch.tap(list.binding.animatedTitle)
        confirmDelete()

        waitFor { !a.exists() }
        assertTrue(b.exists())
        // A finished delete moves on to CleanResultActivity.
        assertEquals(CleanResultActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }

    /** Preview: a tap opens the pager on that file; paging moves the counter, and only the checked page is deleted. */
    @Test
    fun previewPagesAndDeletesTheCheckedFile() {
        val a = file("Documents/a.pdf")
        val b = file("Documents/b.pdf")
        val list = open<FileManagerActivity>(FunctionType.FILE_MANAGER_DOC)
        waitFor { list.adapter!!.items.size == 2 }
        // Tapping the first row opens the preview on that file.
        Touch.tap(list.binding.listView.shown(0))

        // The preview is built from the Intent the list started.
        val preview = Robolectric.buildActivity(FileManagerPreviewActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // The footer reads position over count, so the first page shows 1/2.
        waitFor { preview.binding!!.footerText.text.toString() == "1/2" }
        preview.binding!!.pager.currentItem = 1
        waitFor { preview.binding!!.footerText.text.toString() == "2/2" }
        // The file on page 2 is read from the adapter, since the list order decides whether it is
        // a or b.
        val shown = preview.adapter!!.items!![1].item.path
        Touch.assertShown(preview.binding!!.iconLeft)
        // Tapping the bottom panel and then the top panel leads to the delete dialog.
        Touch.tap(preview.binding!!.bottomPanel)
        Touch.tap(preview.binding!!.topPanel)
        confirmDelete()

        waitFor { !java.io.File(shown).exists() }
        // Exactly one of the two files is left after the delete.
        assertEquals(1, listOf(a, b).count { it.exists() })
    }

    /** Duplicates: the pair is found; in the group screen only the copy the user picks is deleted (each by a tap at its place on a 720x1440 screen). */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    fun duplicateGroupDeletesOnlyTheChosenCopy() {
        val first = file("Documents/report.txt", "same")
        val second = file("Backup/report-copy.txt", "same")
        // Different content keeps other.txt out of any group, so exactly one group is expected.
        file("Documents/other.txt", "different")
        val groups = open<FileManagerDuplicateFileActivity>(FunctionType.FILE_MANAGER_DUPLICATE)
        waitFor { groups.adapter!!.items.size == 1 }
        Touch.tap(groups.binding!!.recyclerView.shown(0))

        val group = Robolectric.buildActivity(FileManagerDuplicatePreActivity::class.java, shadowOf(groups).nextStartedActivity).setup().get()
        // The pair's screen holds three items, not all of them SelectItem rows, which is why the
        // lookup below checks the type.
        waitFor { group.adapter!!.items.size == 3 }
        // indexOfFirst gives -1 if the path is missing, and then shown times out.
        val firstRow = group.adapter!!.items.indexOfFirst { it is SelectItem && it.item.path == first.path }
        Touch.tap(group.binding!!.recyclerView.shown(firstRow))
        // Picking one copy enables confirm.
        assertTrue(group.binding!!.confirmButton.isEnabled)
        Touch.tap(group.binding!!.confirmButton)
        confirmDelete()

        waitFor { !first.exists() }
        assertTrue(second.exists())
    }

    /** Duplicates: select all, then the index reloads; the delete still removes every copy but the first of each group (taps at their places on a 720x1440 screen). */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    fun selectAllKeptThroughAReloadDeletesAllButTheFirstCopies() {
        // Copies1 to Copies3 each hold a.txt and b.txt, and the content equals the name, so there
        // are two groups of three identical files.
        val copies = listOf("a", "b").flatMap { name -> (1..3).map { file("Copies$it/$name.txt", name) } }
        val groups = open<FileManagerDuplicateFileActivity>(FunctionType.FILE_MANAGER_DUPLICATE)
        waitFor { groups.adapter!!.items.size == 2 }
        // The first copy of each group is recorded before anything changes, to compare with the
        // survivors at the end.
        val first = (groups.adapter!!.items as List<DuplicateFile>).map { it.mediums[0].item.path }
        // actionText selects all.
        Touch.tap(groups.binding!!.actionText)
        val shown = groups.adapter!!.items
        // reloadAllData hands the adapter a new list; the identity check waits for that new list,
        // not for a change in its size.
        FileDataProvider.getInstance().reloadAllData()
        waitFor { groups.adapter!!.items !== shown }
        assertTrue(groups.binding!!.confirmButton.isEnabled)
        Touch.tap(groups.binding!!.confirmButton)
        confirmDelete()

        // Six copies less four deleted leaves two, and they must be the recorded firsts.
        waitFor { copies.count { it.exists() } == 2 }
        assertEquals(first.toSet(), copies.filter { it.exists() }.map { it.path }.toSet())
    }

    /** File scan without all-files access: the ask dialog and no scan; allow opens the grant screen, and back from it with the access the scan lists the files. */
    @Test
    fun withoutAllFilesAccessTheScanWaitsForTheGrant() {
        val a = file("DCIM/a.jpg")
        // MODE_ERRORED withdraws all-files access before the scan page starts.
        allFilesAccess(false)
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        FunctionRouteHelper.openFunction(home, FunctionType.FILE_MANAGER_IMAGE, "home", false, false)
        // The page is created, started and resumed but not made visible; 100 ms of clock lets the
        // dialog show.
        val scan = Robolectric.buildActivity(FileScanActivity::class.java, shadowOf(home).nextStartedActivity).create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val dialog = scan.supportFragmentManager.findFragmentByTag("FileReadPermissionDialog") as FileReadPermissionDialog
        ComposeNodes.click(dialog.requireDialog().window!!.decorView, app.getString(R.string.file_read_permission_dialog_allow_button))
        val grant = shadowOf(scan).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, grant.action)
        // The grant screen is aimed at this package through a package: URI.
        assertEquals("package:${app.packageName}", grant.dataString)

        // Longer than a scan takes: nothing scanned, no category screen.
        repeat(50) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        assertFalse(scan.scanCompleted)
        assertNull(shadowOf(scan).nextStartedActivity)

        allFilesAccess(true)
        // The result is RESULT_CANCELED, yet the scan goes on, so the page acts on the access it
        // finds rather than on the result code.
        shadowOf(scan).receiveResult(grant, Activity.RESULT_CANCELED, null)
        var next: android.content.Intent? = null
        waitFor { shadowOf(scan).nextStartedActivity?.also { next = it } != null }
        val list = Robolectric.buildActivity(FileManagerActivity::class.java, next).setup().get()
        waitFor { list.adapter!!.items.size == 1 }
        // Only the jpg written before the grant is listed.
        assertEquals(a.path, (list.adapter!!.items[0] as SelectItem).item.path)
    }
}
