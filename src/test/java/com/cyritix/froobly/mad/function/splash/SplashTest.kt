/*
 * Checks where the splash screen leads. A first cold start goes to the guide, a later cold start
 * goes home, and a hot splash after returning to the foreground only closes itself. runSplash
 * builds the splash, gives it focus and advances 15 s of fake time. It then returns the activity
 * with the next intent started on the application, or null when none was started. Each result
 * depends on state left by earlier steps, such as the guide clearing the first-run flag.
 */
package com.cyritix.froobly.mad.function.splash

import analytics.EventLog
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.ComposeNodes
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.main.MainActivity
import com.cyritix.froobly.mad.function.splash.guide.NoobGuideActivity
import com.cyritix.froobly.mad.function.web.CommonWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class SplashTest {
    private val app = ApplicationProvider.getApplicationContext<MApp>()

    @Before
    fun setUp() = ComposeNodes.holdLottie()

    /**
     * This advances the main looper's fake clock, so delayed posts due within the time also run.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Runs the splash with focus until it moves on (precise-policy wait, no-fill ads, finish). */
    private fun runSplash(intent: Intent): Pair<SplashActivity, Intent?> {
        val controller = Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        controller.windowFocusChanged(true)
        // Fifteen seconds covers the splash's policy wait and ad step before it moves on.
        idle(15)
        // The next intent is null when the splash started nothing, as with the hot splash.
        return controller.get() to shadowOf(app).nextStartedActivity
    }

    @Test
    fun firstStartGoesThroughTheGuideAndASecondStartGoesHome() {
        // This also checks that the manifest's launcher entry is the splash.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)

        val (splash, next) = runSplash(launch)
        assertEquals(NoobGuideActivity::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)
        // The log must hold both the splash event and the consent result event.
        assertTrue(EventLog.names().containsAll(listOf("event_splash", "event_ump_result")))

        // The guide clears the first-run flag under the name the splash reads.
        Robolectric.buildActivity(NoobGuideActivity::class.java, next).setup()
        // The same launch intent now finds the first-run flag cleared by the guide.
        val (_, second) = runSplash(launch)
        assertEquals(MainActivity::class.java.name, second!!.component!!.className)
    }

    @Test
    fun comingBackToTheForegroundShowsAHotSplashThatOnlyClosesItself() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Clearing intents from startup means the next read sees only what the restart starts.
        shadowOf(app).clearNextStartedActivities()
        // Stopping and restarting the home screen counts as coming back to the foreground, which
        // starts the hot splash.
        home.pause().stop()
        home.restart()

        val hot = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, hot.component!!.className)
        assertTrue(hot.getBooleanExtra("intent_key_hot_splash", false))
        val (splash, next) = runSplash(hot)
        // A hot splash starts nothing after it finishes.
        assertNull(next)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun privacyLinkOpensThePolicyPage() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The node labelled with the skip string is what this test taps to reach the policy page.
        ComposeNodes.click(splash, app.getString(R.string.skip))
        idle(1)
        val web = shadowOf(app).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, web.component!!.className)
        // The page gets the privacy_policy string as its URL and the province_policy string as its
        // title.
        assertEquals(app.getString(R.string.privacy_policy), web.getStringExtra("extra_url"))
        assertEquals(app.getString(R.string.province_policy), web.getStringExtra("extra_title"))
    }
}
