/*
 * Drives the similar-photo screen over the shared fake MediaStore. Each test resets the fixture
 * and creates photos from small content lambdas. Photos whose lambdas differ only by a constant
 * are meant to group together. The screen is opened through its function type, and its bindings
 * are then used directly. The tests cover select-all deletion, the empty-state dialog's route
 * home, and the per-photo page, which returns its choice as a result code instead of deleting.
 */
package com.cyritix.froobly.mad.function.similarphoto

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.Touch
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.clean.result.CleanResultActivity
import com.cyritix.froobly.mad.function.files.MediaStoreFixture
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.confirmDelete
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.open
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.photo
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.pressEmptyOk
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.shown
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.waitFor
import com.cyritix.froobly.mad.function.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SimilarPhotoTest {
    /**
     * The empty rule lets pressEmptyOk find the dialog's Compose nodes in the activity that open
     * builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Similar photos: two look-alike pairs make two groups; select all spares each group's best, delete takes the rest. */
    @Test
    fun selectAllDeletesAllButTheBestOfEachGroup() {
        // Resetting clears photos left from other tests, so only the files created here are
        // scanned.
        MediaStoreFixture.reset()
        // Within each pair the lambdas differ by a constant: +12 for A, and 255 against 240 for B.
        // A rises and B falls. The lambda for c alternates between 30 and 220 every four steps, so
        // it matches neither pair.
        val pairA = listOf(photo("a1.jpg") { it * 4 }, photo("a2.jpg") { it * 4 + 12 })
        val pairB = listOf(photo("b1.jpg") { 255 - it * 4 }, photo("b2.jpg") { 240 - it * 4 })
        val other = photo("c.jpg") { if ((it / 4) % 2 == 0) 30 else 220 }

        val screen = open<SimilarPhotoActivity>(FunctionType.SIMILAR_PHOTO)
        // The scan should give two groups, one per pair; c alone forms none.
        waitFor { screen.adapter.data.size == 2 }
        Touch.tap(screen.binding.detailSecond)
        // Confirm is only enabled once the tap on detailSecond has selected photos.
        assertTrue(screen.binding.confirmText.isEnabled)
        Touch.tap(screen.binding.confirmText)
        confirmDelete()

        // Of the four paired photos, two survive: one kept from each group.
        waitFor { (pairA + pairB).count { it.exists() } == 2 }
        assertEquals(1, pairA.count { it.exists() })
        // c was never grouped, so nothing can select it.
        assertTrue(other.exists())
        assertEquals(CleanResultActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    /** No photos: the empty dialog shows; its OK opens the home screen over the task and closes this one. */
    @Test
    fun noPhotosShowsEmptyDialogAndOkGoesHome() {
        MediaStoreFixture.reset()
        val screen = open<SimilarPhotoActivity>(FunctionType.SIMILAR_PHOTO)
        // The fixture waits for the empty dialog and presses its OK.
        pressEmptyOk(compose, screen)

        assertEquals(0, screen.adapter.data.size)
        val home = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // CLEAR_TOP returns to the home screen already in the task, closing the activities above
        // it.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(screen.isFinishing)
    }

    /** A tap on a photo opens its page; there the check selects it, and delete, once confirmed, hands it back for deletion. */
    @Test
    fun photoPageSelectsThePhotoAndHandsItBackForDeletion() {
        MediaStoreFixture.reset()
        photo("a1.jpg") { it * 4 }
        photo("a2.jpg") { it * 4 + 12 }
        val screen = open<SimilarPhotoActivity>(FunctionType.SIMILAR_PHOTO)
        // shown(0) is the first group row on screen. rv_child is that group's inner list of
        // photos.
        val group = screen.binding.itemList.shown(0).findViewById<RecyclerView>(R.id.rv_child)!!
        Touch.tap(group.shown(0).findViewById(R.id.iv_img)!!)

        val page = Robolectric.buildActivity(SimilarPhotoDetailActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // The delete row stays disabled until this photo is selected.
        assertFalse(page.binding.topRow.isEnabled)
        Touch.tap(page.binding.bottomRow)
        assertTrue(page.binding.selected && page.binding.topRow.isEnabled)
        Touch.tap(page.binding.topRow)
        confirmDelete()

        // The page does not delete the photo itself. It finishes with result code 10 for the list
        // screen to act on.
        assertEquals(10, shadowOf(page).resultCode)
        assertTrue(page.isFinishing)
    }
}
