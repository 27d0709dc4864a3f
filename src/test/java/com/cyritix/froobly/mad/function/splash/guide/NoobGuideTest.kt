/*
 * Checks the first-run guide on a fixed screen configuration. After four seconds of fake time its
 * rows show this device's Android release, model and root state. "Get started" opens home and logs
 * its event. Back is ignored until the scan ends; after that it skips to home through the ad step,
 * which the test polls for, up to 40 rounds.
 */
package com.cyritix.froobly.mad.function.splash.guide

import analytics.EventLog
import android.content.Intent
import android.os.Build
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.ComposeNodes
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.function.main.MainActivity
import org.junit.Assert.assertEquals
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
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class NoobGuideTest {
    private val app = ApplicationProvider.getApplicationContext<MApp>()

    @Before
    fun setUp() = ComposeNodes.holdLottie()

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun rowsFillInAndGetStartedOpensHome() {
        val guide = Robolectric.buildActivity(NoobGuideActivity::class.java).setup().get()
        // Four seconds of fake time lets the scan fill in every row.
        idle(4)
        assertTrue(ComposeNodes.exists(guide, "Android ${Build.VERSION.RELEASE}"))
        assertTrue(ComposeNodes.exists(guide, Build.MODEL))
        // Robolectric's device is expected to report not rooted.
        assertTrue(ComposeNodes.exists(guide, "Not rooted"))

        ComposeNodes.click(guide, "Get started")
        idle(1)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(guide.isFinishing)
        assertTrue(EventLog.names().contains("event_new_guide_get_started_click"))
    }

    @Test
    fun backWaitsForTheScanThenSkipsToHome() {
        val guide = Robolectric.buildActivity(NoobGuideActivity::class.java).setup().get()
        // During the scan, back starts nothing.
        guide.onBackPressed()
        assertNull(shadowOf(app).nextStartedActivity)

        idle(4)
        guide.onBackPressed()
        // the skip goes through the ad step, which waits at least its minimum show delay (1 s)
        var next: Intent? = null
        // Each round gives 1 s of fake time plus 50 ms of real time. The loop stops at the first
        // started activity, or after 40 rounds leaves next null and the assertion fails.
        for (i in 0 until 40) {
            idle(1)
            next = shadowOf(app).nextStartedActivity
            if (next != null) break
            Thread.sleep(50)
        }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(guide.isFinishing)
        assertTrue(EventLog.names().contains("event_new_guide_skip_click"))
    }
}
