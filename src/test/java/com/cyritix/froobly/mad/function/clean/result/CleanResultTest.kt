package com.cyritix.froobly.mad.function.clean.result

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.FunctionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The result page after a junk clean, opened as CleanResultLauncher opens it (step 0). */
@RunWith(AndroidJUnit4::class)
class CleanResultTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<MApp>()

    private fun runUntil(done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            Thread.sleep(20)
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue("condition not reached", done())
    }

    @Test
    fun cleanUpStepThenFreedSizeAndTwoRecommendations() {
        RecommendInfoRepository.recommendInfoList.clear()
        val intent = Intent(app, CleanResultActivity::class.java)
            .putExtra("key_is_from_recall", false)
            .putExtra("key_is_from_recommend", false)
            .putExtra("function_type", FunctionType.GARBAGE_CLEAN)
            .putExtra("clean_result_header", TimedResult(10_000L, R.string.string_clean_finished))
            .putExtra("result_step", 0)
        compose.mainClock.autoAdvance = false
        val activity = Robolectric.buildActivity(CleanResultActivity::class.java, intent).setup().get()
        assertEquals(ResultDisplayStep.CLEAN_UP, activity.viewModel.displayStep.value)

        runUntil { activity.viewModel.displayStep.value == ResultDisplayStep.DISPLAY_RESULT && activity.viewModel.resultLiveData.value != null }
        compose.mainClock.advanceTimeBy(500)

        compose.onNodeWithText("10.0").assertIsDisplayed()
        compose.onNodeWithText(app.getString(R.string.string_clean_finished)).assertIsDisplayed()
        val cards = activity.viewModel.resultLiveData.value!!
        assertEquals(2, cards.size)
        assertTrue(cards.none { it.recommendType == FunctionType.GARBAGE_CLEAN })
        cards.forEach { compose.onNodeWithText(app.getString(it.titleResId)).assertExists() }
    }
}
