package com.cyritix.froobly.mad.function.photoprivacy

import android.view.View
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.exifinterface.media.ExifInterface
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.Touch
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.clean.result.CleanResultActivity
import com.cyritix.froobly.mad.function.files.MediaStoreFixture
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.app
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.open
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.photo
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.pressEmptyOk
import com.cyritix.froobly.mad.function.files.MediaStoreFixture.Companion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoPrivacyTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Photo privacy: only the photo that records a place is listed; delete strips its location and keeps the photo. */
    @Test
    fun locatedPhotoIsListedAndItsLocationRemoved() {
        MediaStoreFixture.reset()
        val plain = photo("plain.jpg") { it * 4 }
        val located = photo("located.jpg") { 255 - it * 4 }
        ExifInterface(located).apply { setLatLong(48.85, 2.35); saveAttributes() }

        compose.mainClock.autoAdvance = false
        val screen = open<PhotoPrivacyActivity>(FunctionType.PHOTO_PRIVACY)
        val selected = "1 " + app.getString(R.string.file_cleaner_media_selected)
        waitFor { compose.onAllNodesWithText(selected).fetchSemanticsNodes().isNotEmpty() }
        confirmDelete()

        waitFor { !located.path.isPrivacyPhoto() }
        assertTrue(located.exists() && plain.exists())
        assertEquals(CleanResultActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    /** A photo that cannot be rewritten (gone from disk by the tap) does not keep the others' place in them. */
    @Test
    fun aPhotoThatCannotBeRewrittenDoesNotStopTheOthers() {
        MediaStoreFixture.reset()
        val (gone, kept) = listOf("gone.jpg", "kept.jpg").mapIndexed { i, name ->
            photo(name) { it * (i + 2) }.apply {
                ExifInterface(this).apply { setLatLong(48.85, 2.35); saveAttributes() }
                // The newest photo comes first in the selection.
                setLastModified(System.currentTimeMillis() - i * 60_000L)
            }
        }
        compose.mainClock.autoAdvance = false
        open<PhotoPrivacyActivity>(FunctionType.PHOTO_PRIVACY)
        val selected = "2 " + app.getString(R.string.file_cleaner_media_selected)
        waitFor { compose.onAllNodesWithText(selected).fetchSemanticsNodes().isNotEmpty() }
        gone.delete()
        confirmDelete()

        waitFor { !kept.path.isPrivacyPhoto() }
    }

    /** Taps Delete, then the confirmation's delete button where the laid-out dialog shows it. */
    private fun confirmDelete() {
        compose.onNodeWithText(app.getString(R.string.file_cleaner_delete)).performClick()
        // The dialog's first frame lays it out before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Touch.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!)
    }

    /** No photos: the empty dialog shows; its OK only closes this screen (no home, no result page). */
    @Test
    fun noPhotosShowsEmptyDialogAndOkCloses() {
        MediaStoreFixture.reset()
        compose.mainClock.autoAdvance = false
        val screen = open<PhotoPrivacyActivity>(FunctionType.PHOTO_PRIVACY)
        pressEmptyOk(compose, screen)

        assertTrue(screen.isFinishing)
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
