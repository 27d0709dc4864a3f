/*
 * Drives FileDataProvider directly over files written to the fixture's storage. prepareScan starts
 * the index, then each load call is followed by a wait on the LiveData the test expects it to
 * fill, ending with the md5 duplicate pass. FileDeleteUtils then deletes a plain item and a
 * checked duplicate, and the test checks both the disk and the index rows.
 */
package com.cyritix.froobly.mad.function.files

import androidx.lifecycle.LiveData
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.bigFile
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.file
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.waitFor
import com.cyritix.froobly.mad.function.files.core.control.FileDataProvider
import com.cyritix.froobly.mad.function.files.core.extensions.FileExtensions
import com.cyritix.froobly.mad.function.files.core.models.Medium
import com.cyritix.froobly.mad.function.files.core.models.SelectItem
import com.cyritix.froobly.mad.function.files.ui.util.FileDeleteUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MediaIndexTest {

    /**
     * Gives null while the LiveData has no value. Comparing as a set ignores the order of the
     * rows.
     */
    private fun paths(data: LiveData<ArrayList<Medium>>) = data.value?.map { it.path }?.toSet()

    /** Media index: the scan files every kind of file under its list, and deletes reach disk and index. */
    @Test
    fun scanListsEachCategoryAndDeletesReachDiskAndIndex() {
        // reset is called here rather than in a Before method, because this class has a single
        // test.
        MediaStoreFixture.reset()
        val image = file("DCIM/Camera/a.jpg").path
        val video = file("Movies/b.mp4").path
        val audio = file("Music/c.mp3").path
        val doc = file("Documents/d.pdf").path
        // A 60 MB sparse file makes the only entry expected in the big-file list.
        val big = bigFile("Backup/e.bin", 60).path
        val download = file("Download/f.bin").path
        val apk = file("Apps/g.apk").path
        // Two files with equal content form the one duplicate group the md5 pass should find.
        val copy1 = file("Documents/h.txt", "same content").path
        val copy2 = file("Notes/h2.txt", "same content").path

        val provider = FileDataProvider.getInstance()
        provider.prepareScan()
        // prepareScan alone fills the audio list, so no load call comes before this wait.
        waitFor { paths(provider.audioLiveData) == setOf(audio) }

        // Each wait uses the LiveData this code pairs with the call. loadPhotoFile is checked on
        // videoLiveData holding the jpg, and loadVideoFile on photoLiveData holding the mp4.
        provider.loadPhotoFile(); waitFor { paths(provider.videoLiveData) == setOf(image) }
        provider.loadVideoFile(); waitFor { paths(provider.photoLiveData) == setOf(video) }
        // The two txt copies count as documents alongside the pdf.
        provider.loadDocumentFile(); waitFor { paths(provider.documentLiveData) == setOf(doc, copy1, copy2) }
        provider.loadBigDataFile(); waitFor { paths(provider.duplicateLiveData) == setOf(big) }
        provider.loadDownloadFile(); waitFor { paths(provider.downloadLiveData) == setOf(download) }
        provider.loadApkFile(); waitFor { paths(provider.sizeLiveData) == setOf(apk) }
        provider.loadDuplicateMd5Medias()
        // The md5 pass publishes its groups in bigDataLiveData, with exactly one group here.
        waitFor { provider.bigDataLiveData.value?.size == 1 }
        val group = provider.bigDataLiveData.value!![0]
        assertEquals(setOf(copy1, copy2), group.mediums.map { it.item.path }.toSet())

        // Plain delete: the file and its row go.
        val imageItem = SelectItem(provider.videoLiveData.value!![0])
        FileDeleteUtils.deleteFiles(arrayListOf(imageItem))
        // The index is queried off the main thread through offMain, until filesByType(1) returns
        // no rows.
        waitFor { MediaStoreFixture.offMain { FileExtensions.mediaDatabase(MediaStoreFixture.app).filesByType(1) }.isEmpty() }
        waitFor { !java.io.File(image).exists() }

        // Duplicate delete: only the copy left checked goes, whichever place it has in the group.
        group.mediums.forEach { it.checked = it.item.path == copy1 }
        group.checked = true
        FileDeleteUtils.deleteDuplicateFiles(arrayListOf(group))
        waitFor { !java.io.File(copy1).exists() }
        // The unchecked copy stays on disk.
        assertTrue(java.io.File(copy2).exists())
    }
}
