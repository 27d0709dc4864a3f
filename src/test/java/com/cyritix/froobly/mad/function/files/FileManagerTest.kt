package com.cyritix.froobly.mad.function.files

import android.app.AlertDialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.clean.result.CleanResultActivity
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.confirmDelete
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.file
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.open
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.waitFor
import com.cyritix.froobly.mad.function.files.core.models.SelectItem
import com.cyritix.froobly.mad.function.files.ui.FileManagerActivity
import com.cyritix.froobly.mad.function.files.ui.FileManagerDuplicateFileActivity
import com.cyritix.froobly.mad.function.files.ui.FileManagerDuplicatePreActivity
import com.cyritix.froobly.mad.function.files.ui.FileManagerPreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class FileManagerTest {

    @Before
    fun device() = MediaStoreFixture.reset()

    private fun RecyclerView.row(position: Int): View {
        measure(0, 0); layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Category list: the image category lists only images; the ticked one goes from disk after the confirm. */
    @Test
    fun imageCategoryDeletesTheSelectedImage() {
        val a = file("DCIM/Camera/a.jpg")
        val b = file("Pictures/b.jpg")
        file("Music/c.mp3")
        val list = open<FileManagerActivity>(FunctionType.FILE_MANAGER_IMAGE)
        waitFor { list.adapter!!.items.size == 2 }
        val items = list.adapter!!.items.map { (it as SelectItem).item.path }
        assertEquals(setOf(a.path, b.path), items.toSet())

        list.binding.listView.row(items.indexOf(a.path)).findViewById<View>(R.id.iv_check)!!.performClick()
        list.binding.animatedTitle.performClick()
        confirmDelete()

        waitFor { !a.exists() }
        assertTrue(b.exists())
        assertEquals(CleanResultActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }

    /** Preview: a tap opens the pager on that file; paging moves the counter, and only the checked page is deleted. */
    @Test
    fun previewPagesAndDeletesTheCheckedFile() {
        val a = file("Documents/a.pdf")
        val b = file("Documents/b.pdf")
        val list = open<FileManagerActivity>(FunctionType.FILE_MANAGER_DOC)
        waitFor { list.adapter!!.items.size == 2 }
        list.binding.listView.row(0).performClick()

        val preview = Robolectric.buildActivity(FileManagerPreviewActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        waitFor { preview.binding!!.footerText.text.toString() == "1/2" }
        preview.binding!!.pager.currentItem = 1
        waitFor { preview.binding!!.footerText.text.toString() == "2/2" }
        val shown = preview.adapter!!.items!![1].item.path
        preview.binding!!.bottomPanel.performClick()
        preview.binding!!.topPanel.performClick()
        confirmDelete()

        waitFor { !java.io.File(shown).exists() }
        assertEquals(1, listOf(a, b).count { it.exists() })
    }

    /** Duplicates: the pair is found; in the group screen only the copy the user picks is deleted. */
    @Test
    fun duplicateGroupDeletesOnlyTheChosenCopy() {
        val first = file("Documents/report.txt", "same")
        val second = file("Backup/report-copy.txt", "same")
        file("Documents/other.txt", "different")
        val groups = open<FileManagerDuplicateFileActivity>(FunctionType.FILE_MANAGER_DUPLICATE)
        waitFor { groups.adapter!!.items.size == 1 }
        groups.binding!!.recyclerView.row(0).performClick()

        val group = Robolectric.buildActivity(FileManagerDuplicatePreActivity::class.java, shadowOf(groups).nextStartedActivity).setup().get()
        waitFor { group.adapter!!.items.size == 3 }
        val firstRow = group.adapter!!.items.indexOfFirst { it is SelectItem && it.item.path == first.path }
        group.binding!!.recyclerView.row(firstRow).performClick()
        assertTrue(group.binding!!.confirmButton.isEnabled)
        group.binding!!.confirmButton.performClick()
        confirmDelete()

        waitFor { !first.exists() }
        assertTrue(second.exists())
    }
}
