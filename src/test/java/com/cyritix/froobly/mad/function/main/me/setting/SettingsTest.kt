/*
 * Checks the settings screen's rows and the permission manager screen under Robolectric with
 * Compose. Each settings row is tapped in turn, and the test checks the Intent it starts or the
 * dialog it shows. It also checks that the rate row is hidden when the app's verified flag is set.
 * The permission test turns all-files access and usage stats on and off through the shadows. It
 * moves the activity through STARTED and RESUMED so the screen checks again, and reads the view
 * model's two flags by reflection.
 */
package com.cyritix.froobly.mad.function.main.me.setting

import android.app.AppOpsManager
import android.app.Application
import android.app.usage.UsageStatsManager
import android.content.Context
import android.provider.Settings
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.notificationbar.NotificationToolbarActivity
import com.cyritix.froobly.mad.function.rateus.RateUsDialogFragment
import com.cyritix.froobly.mad.function.web.CommonWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUsageStatsManager

@RunWith(AndroidJUnit4::class)
class SettingsTest {
    /**
     * The rule starts nothing; it only finds and clicks the Compose nodes of scenarios launched by
     * hand.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    // the home screen's settings icon (TitleSettingsClick) starts it this way
    private fun openSettings(): ActivityScenario<SettingActivity> {
        // The helper only sends the Intent; Robolectric records it and the scenario launches it.
        SettingActivity.start(app)
        return ActivityScenario.launch(shadowOf(app).nextStartedActivity)
    }

    /**
     * Each call takes the oldest recorded launch, so every tap is followed by exactly one next().
     */
    private fun next() = shadowOf(app).nextStartedActivity

    @Test
    fun eachSettingsRowDoesItsJob() {
        // use closes the scenario at the end of the block, before the second launch below.
        openSettings().use { scenario ->
            compose.onNodeWithText("Privacy options").assertDoesNotExist()

            compose.onNodeWithText("Manage permissions").performClick()
            assertEquals(PermissionManagerActivity::class.java.name, next().component!!.className)
            compose.onNodeWithText("Notification toolbar").performClick()
            assertEquals(NotificationToolbarActivity::class.java.name, next().component!!.className)

            compose.onNodeWithText("Feedback / Rate us").performClick()
            scenario.onActivity {
                // Showing the rate dialog is a fragment transaction that is not applied yet, so it
                // is run now before the lookup.
                it.supportFragmentManager.executePendingTransactions()
                assertTrue(it.supportFragmentManager.findFragmentByTag("RateUsDialog") is RateUsDialogFragment)
            }

            compose.onNodeWithText("Terms of service").performClick()
            val terms = next()
            // The URL extra is read from a string resource, so the check follows whatever the
            // resource holds.
            assertEquals(app.getString(R.string.terms_of_service), terms.getStringExtra("extra_url"))
            assertEquals("Terms and conditions", terms.getStringExtra("extra_title"))

            compose.onNodeWithText("Privacy policy").performClick()
            val privacy = next()
            assertEquals(CommonWebActivity::class.java.name, privacy.component!!.className)
            // The web activity is built with the Intent the privacy row sent, so it loads what
            // that row asked for.
            val web = Robolectric.buildActivity(CommonWebActivity::class.java, privacy).setup().get()
            // The shadow WebView records the last URL it was asked to load.
            assertEquals(app.getString(R.string.privacy_policy), shadowOf(web.findViewById<WebView>(R.id.clWeb)).lastLoadedUrl)
            // The web page's title view must show the app name.
            assertTrue(web.findViewById<android.view.View>(R.id.title)!!.findViewsWithText(app.getString(R.string.app_name)))
        }
        // a verified install is not asked for a rating
        com.cyritix.froobly.mad.MApp.instance.isVerified = true
        // MApp.instance outlives this test, so the flag is always reset, even when the assertion
        // fails.
        try {
            openSettings().use { compose.onNodeWithText("Feedback / Rate us").assertDoesNotExist() }
        } finally {
            com.cyritix.froobly.mad.MApp.instance.isVerified = false
        }
    }

    /**
     * Returns true when a TextView under this view matches the text in the platform's text search.
     */
    private fun android.view.View.findViewsWithText(text: String): Boolean {
        val found = ArrayList<android.view.View>()
        findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT)
        return found.any { it is TextView }
    }

    @Test
    fun permissionRowsFollowGrantAndRevokeAndOpenTheirGrantScreens() {
        val appOps = shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
        val usage = shadowOf(app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager)
        val uid = app.applicationInfo.uid
        // An errored mode counts as all-files access denied.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.packageName, AppOpsManager.MODE_ERRORED)
        ActivityScenario.launch(PermissionManagerActivity::class.java).use { scenario ->
            fun states(): Pair<Boolean, Boolean> {
                var result = false to false
                scenario.onActivity {
                    // The two flags are StateFlow-like values read directly, not through the UI.
                    val vm = it.javaClass.getDeclaredField("viewModel").apply { isAccessible = true }.get(it) as PermissionManagerViewModel
                    result = vm.firstEnabled.value to vm.secondEnabled.value
                }
                return result
            }
            // At first both rows are off: all-files access is errored and no usage stats exist.
            assertEquals(false to false, states())

            appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.packageName, AppOpsManager.MODE_ALLOWED)
            // A daily usage record for this package within the last minute is what makes the usage
            // row count as granted.
            usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(app.packageName).setFirstTimeStamp(System.currentTimeMillis() - 60_000)
                .setLastTimeStamp(System.currentTimeMillis()).build())
            // Going back to STARTED and then RESUMED makes the screen check again.
            scenario.moveToState(androidx.lifecycle.Lifecycle.State.STARTED).moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
            assertEquals(true to true, states())

            appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.packageName, AppOpsManager.MODE_ERRORED)
            // Clearing the shadow's stats takes usage access away again.
            ShadowUsageStatsManager.reset()
            scenario.moveToState(androidx.lifecycle.Lifecycle.State.STARTED).moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
            assertEquals(false to false, states())

            compose.onNodeWithText("All files access").performClick()
            assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, next().action)
            compose.onNodeWithText("Usage access").performClick()
            assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, next().action)
            // Tapping a row only opens settings; the flag does not change until access is really
            // granted.
            assertFalse(states().first)
        }
    }
}
