/*
 * Drives the data-usage screen end to end under Robolectric, with two installed apps and fixed
 * per-uid traffic from FakeNetworkStats. Each test launches the screen through its public start
 * helper and waits for the permission check. It advances the main looper past the scan page and
 * then asserts the totals and the per-app order on the next page. The second test first denies
 * usage access and checks the prompt that leads to system settings. It then grants access and
 * resumes the activity, as if the user came back.
 */
package com.cyritix.froobly.mad.function.flowmonitor

import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.Process
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The screen size is fixed, so the row positions compared by top() come from the same layout on
 * every run.
 */
@Config(qualifiers = "w400dp-h1000dp")
@RunWith(AndroidJUnit4::class)
class FlowSortActivityTest {
    /**
     * The rule is empty because ActivityScenario starts the activity; the rule only finds and
     * waits on Compose nodes.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<MApp>()

    /**
     * The uids 10101 and 10102 match the keys of the fake stats maps, so each traffic row resolves
     * to an installed app with a label.
     */
    @Before
    fun feedTwoApps() {
        for ((pkg, uid, label) in listOf(Triple("com.example.video", 10101, "Video"), Triple("com.example.chat", 10102, "Chat"))) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg; this.uid = uid; nonLocalizedLabel = label }
            })
        }
        // "netstats" is the service name the app context hands out for NetworkStatsManager, so the
        // screen reads from the fake.
        Shadow.extract<ShadowContextImpl>(app.baseContext).setSystemService("netstats", FakeNetworkStats.manager(app,
            mapOf(10101 to (3_000_000L to 1_000_000L), 10102 to (500_000L to 500_000L)),
            mapOf(10101 to (10_000_000L to 0L), 10102 to (20_000_000L to 0L))))
    }

    /**
     * The mode is set for this process's own uid and package, which is what the screen checks.
     */
    private fun usageAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, mode)

    /** The Intent the router's FlowSortActivity.startFlowSort sends from the home screen. */
    private fun launch(): ActivityScenario<FlowSortActivity> {
        // Robolectric records the started Intent instead of launching it, and the scenario then
        // launches that exact Intent.
        FlowSortActivity.startFlowSort(app, "home", false, false)
        return ActivityScenario.launch(shadowOf(app).nextStartedActivity)
    }

    /** The scan page runs 3 s, then the per-app page replaces it. */
    private fun scanThenShow(text: String) {
        // Waits until the usage-access check passes before the scan clock is advanced.
        rule.waitUntil(20_000) { FlowSortScanFragment.hasUsageAccess() }
        // Four seconds of main-looper time covers the 3 s scan page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        rule.waitUntil(20_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Returns the y position of the first node with this text, for comparing list order.
     */
    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun listsBothAppsMobileThenWifiWithTotals() {
        usageAccess(AppOpsManager.MODE_ALLOWED)
        launch()
        scanThenShow("Video")
        // Mobile: today's total, received and sent, then the apps by bytes.
        rule.onNodeWithText("4.8 MB").assertExists()
        // 3,500,000 bytes received, which is about 3.34 MiB.
        rule.onNodeWithText("3.3 MB").assertExists()
        // 1,500,000 bytes sent, which is about 1.43 MiB.
        rule.onNodeWithText("1.4 MB").assertExists()
        // On mobile, Video's 4,000,000 bytes (3.8MB) rank above Chat's 1,000,000 bytes (976.6KB).
        assertTrue(top("3.8MB") < top("976.6KB"))
        rule.onNodeWithText("Wi-Fi").performClick()
        // Switching tabs reloads, so the test waits for Chat's Wi-Fi figure of 20,000,000 bytes,
        // shown as 19.1MB.
        rule.waitUntil(20_000) { rule.onAllNodesWithText("19.1MB").fetchSemanticsNodes().isNotEmpty() }
        // The Wi-Fi total is 30,000,000 bytes, about 28.6 MiB.
        assertTrue(rule.onAllNodesWithText("28.6 MB").fetchSemanticsNodes().isNotEmpty())
        // On Wi-Fi the order flips: Chat at 19.1MB ranks above Video at 9.5MB.
        assertTrue(top("19.1MB") < top("9.5MB"))
    }

    @Test
    fun withoutUsageAccessThePromptOpensSettingsAndTheScanRunsOnReturn() {
        // With access ignored, the scan page shows its permission prompt instead of scanning.
        usageAccess(AppOpsManager.MODE_IGNORED)
        val scenario = launch()
        // Idling runs the posted work that shows the dialog.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        scenario.onActivity {
            val fragment = it.supportFragmentManager.findFragmentById(R.id.content_container) as FlowSortScanFragment
            val prompt = fragment.permissionDialog!!.binding
            // The prompt text must name the app.
            assertTrue(prompt.tipsText.text.toString().contains(app.getString(R.string.app_name)))
            prompt.root.performClick()
            // The settings screen is started for a result, so the activity can react when the user
            // returns.
            assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(it).nextStartedActivityForResult.intent.action)
        }
        // Access is granted while the user is in settings; going back to STARTED and then RESUMED
        // replays the return, and the scan then runs.
        usageAccess(AppOpsManager.MODE_ALLOWED)
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        scanThenShow("Video")
    }
}
