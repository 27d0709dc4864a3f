/*
 * Tests both forms of the rate-us flow, RateUsDialogFragment hosted on a plain FragmentActivity
 * and RateUsActivity, by setting the rating bar directly and clicking submit. Five stars are
 * expected to start an ACTION_VIEW intent for this package's Play Store details page and turn
 * praise prompts off. Fewer stars show the feedback input, start no activity, show a thanks toast
 * and leave praise enabled. ActivityNavigator holds the praise state that the dialog tests read.
 */
package com.cyritix.froobly.mad.function.rateus

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import navigation.ActivityNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The stars lead where the code leads them: five to the store page, fewer to the feedback thanks. */
@RunWith(AndroidJUnit4::class)
class RateUsTest {

    /**
     * Shows the dialog with a source argument, then idles the main looper so the fragment
     * transaction commits and its binding exists before the test touches it.
     */
    private fun showDialog(): Pair<FragmentActivity, RateUsDialogFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = RateUsDialogFragment().apply { arguments = bundleOf("source" to "settings") }
        dialog.show(activity.supportFragmentManager, "RateUsDialog")
        shadowOf(Looper.getMainLooper()).idle()
        return activity to dialog
    }

    @Test
    fun fiveStarsInTheDialogOpenTheStorePageAndStopAsking() {
        val (activity, dialog) = showDialog()
        // Before any rating is set, the submit button is hidden.
        assertEquals(View.GONE, dialog.binding.tvSubmit.visibility)
        // Merely showing the dialog already counts as today's praise prompt.
        assertFalse("shown today", ActivityNavigator.canShowPraise())

        dialog.binding.ratingBar.rating = 5f
        // Five stars reveal submit but keep the feedback input hidden.
        assertEquals(View.VISIBLE, dialog.binding.tvSubmit.visibility)
        assertEquals(View.GONE, dialog.binding.etInput.visibility)
        dialog.binding.tvSubmit.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val store = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + activity.packageName, store.dataString)
        assertEquals("com.android.vending", store.`package`)
        assertFalse(ActivityNavigator.isPraiseEnabled())
        // Either state is accepted, since the dismissal may still be in progress or may already be
        // finished.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }

    @Test
    fun fewerStarsAskForFeedbackAndThank() {
        val (activity, dialog) = showDialog()
        dialog.binding.ratingBar.rating = 3f
        assertEquals(View.VISIBLE, dialog.binding.etInput.visibility)
        dialog.binding.tvSubmit.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // No store intent on the application's queue: the low-rating path stays inside the app.
        assertNull(shadowOf(activity.application).nextStartedActivity)
        assertEquals("Thanks for your feedback", ShadowToast.getTextOfLatestToast())
        assertTrue(ActivityNavigator.isPraiseEnabled())
    }

    @Test
    fun theActivityOpensTheStoreOnlyOnFiveStars() {
        // The first activity gets a source extra and the second gets none, so the five-star store
        // launch is checked without it.
        val controller = Robolectric.buildActivity(RateUsActivity::class.java, Intent().putExtra("source", "x")).setup()
        val activity = controller.get()
        activity.binding.ratingBar.rating = 4f
        assertEquals(View.VISIBLE, activity.binding.etInput.visibility)
        activity.binding.tvSubmit.performClick()
        // Four stars start nothing and close the screen.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)

        val second = Robolectric.buildActivity(RateUsActivity::class.java).setup().get()
        second.binding.ratingBar.rating = 5f
        second.binding.tvSubmit.performClick()
        assertEquals("com.android.vending", shadowOf(second).nextStartedActivity.`package`)
    }
}
