/*
 * Drives the result page after a junk clean. CleanResultLauncher starts the page from a bare host
 * activity, the test builds CleanResultActivity from that Intent, and then waits while the view
 * model moves from the clean-up step to the result step. The Compose clock is advanced by hand
 * together with the main looper, so the page's timed animations progress in step with the test.
 * The freed size, the titles and the recommendation cards are checked, and a tap on a card must
 * open the mapped screen and finish the page.
 */
package com.cyritix.froobly.mad.function.clean.result

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.appusage.AppUsageActivity
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.clean.notification.NotificationCleanActivity
import com.cyritix.froobly.mad.function.deviceinfo.DeviceInfoActivity
import com.cyritix.froobly.mad.function.flowmonitor.FlowSortActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The result page after a junk clean, opened by CleanResultLauncher (step 0), and its recommendation cards. */
@RunWith(AndroidJUnit4::class)
class CleanResultTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<MApp>()

    private fun runUntil(done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            Thread.sleep(20)
            // Both clocks move each round because autoAdvance is off: the Compose clock drives
            // animations and the looper runs posted work.
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue("condition not reached", done())
    }

    @Test
    fun cleanUpStepThenFreedSizeAndARecommendationOpensItsFunction() {
        // The repository keeps a shared list; clearing it makes this page build its cards fresh.
        RecommendInfoRepository.recommendInfoList.clear()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // TimedResult's first value, 10_000 bytes, is what later reads 10.0.
        CleanResultLauncher.launch(host, FunctionType.GARBAGE_CLEAN, TimedResult(10_000L, R.string.string_clean_finished), false, false, 0) {}
        // Turned off after launch but before the activity is built, so no frame of the page runs
        // on the automatic clock.
        compose.mainClock.autoAdvance = false
        val activity = Robolectric.buildActivity(CleanResultActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals(ResultDisplayStep.CLEAN_UP, activity.viewModel.displayStep.value)

        runUntil { activity.viewModel.displayStep.value == ResultDisplayStep.DISPLAY_RESULT && activity.viewModel.resultLiveData.value != null }
        // Extra Compose time lets the result view's entrance finish before nodes are checked.
        compose.mainClock.advanceTimeBy(500)

        compose.onNodeWithText("10.0").assertIsDisplayed()
        // The page's title bars (clean-up and result) both name the junk clean.
        compose.onAllNodesWithText(app.getString(R.string.junk_clean)).onFirst().assertIsDisplayed()
        compose.onNodeWithText(app.getString(R.string.string_clean_finished)).assertIsDisplayed()
        val cards = activity.viewModel.resultLiveData.value!!
        assertEquals(2, cards.size)
        // The page's own function is left out of its cards.
        assertTrue(cards.none { it.recommendType == FunctionType.GARBAGE_CLEAN })
        cards.forEach { compose.onNodeWithText(app.getString(it.titleResId)).assertExists() }

        // A tap on the first card opens its function (no ad fills) and the page closes.
        compose.onNodeWithText(app.getString(cards[0].titleResId)).performClick()
        var opened: Intent? = null
        runUntil { shadowOf(activity).nextStartedActivity?.also { opened = it } != null }
        // The !! fails the test if the first card's type has no entry in screens.
        assertEquals(screens[cards[0].recommendType]!!.name, opened!!.component!!.className)
        assertTrue(activity.isFinishing)
    }

    private val screens = mapOf(
        FunctionType.APP_USAGE to AppUsageActivity::class.java,
        FunctionType.NOTIFY_CLEAN to NotificationCleanActivity::class.java,
        FunctionType.DEVICE_INFO to DeviceInfoActivity::class.java,
        FunctionType.FLOW_MONITOR to FlowSortActivity::class.java,
    )
}
