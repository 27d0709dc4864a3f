/*
 * Tests the recall debug screens against a local AppServer that serves only the junk-clean
 * content. RecallTestActivity is checked four ways: it maps its dropdown to a scene, dumps the
 * lastTiming preferences, raises a typed scene and opens RContentUtilActivity.
 * RContentUtilActivity is checked to list contents for the scenes stored in the GlobalAds
 * preferences and to post the selected one. A last test shows that the key_fsi_app_env_filter
 * value in page_recall drives AppUtils.enabled.
 */
package com.cyritix.froobly.mad.function.recall

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.util.AppUtils
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.recall.RecallFixture.app
import com.cyritix.froobly.mad.function.recall.RecallFixture.awaitNotification
import com.cyritix.froobly.mad.function.recall.RecallFixture.text
import com.cyritix.froobly.mad.function.recall.manager.RecallConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.AppServer

@RunWith(AndroidJUnit4::class)
class RecallDebugScreensTest {
    private lateinit var server: AppServer

    @Before
    fun setUp() {
        server = RecallFixture.serve(RecallFixture.junk())
    }

    @After
    fun tearDown() = RecallFixture.stop(server)

    @Test
    fun testScreenRaisesTypedScenesDumpsPrefsAndOpensTheContentBrowser() {
        // commit() writes synchronously, so the value is stored before the activity reads it.
        AppUtils.getPrefsManager(app).getPreferences("lastTiming").edit().putLong("junk", 42L).commit()
        val activity = Robolectric.buildActivity(RecallTestActivity::class.java).setup().get()
        val binding = activity.binding

        // The scene dropdown feeds the scene buttons.
        binding.irisDropdown.setSelection(2)
        // Idling delivers the spinner's selection callback that sets selectedOption. Position 2 is
        // expected to be Notification_Clean_Alert.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Notification_Clean_Alert", activity.selectedOption)

        binding.btnDumpLastTiming.performClick()
        // With one stored key, the dump is a single key = value line. trim() makes the check
        // ignore whitespace around it.
        assertEquals("junk = 42", binding.scenesView.text.toString().trim())

        binding.editInput.setText("Junk_Clean_Alert")
        // The typed scene name goes straight to an alert, which the fixture then waits for.
        binding.btnRecallInput.performClick()
        val (_, notification) = awaitNotification()!!
        assertEquals("Junk piles up", text(notification.bigContentView, R.id.tv_title))

        binding.btnContentUtil.performClick()
        assertEquals(RContentUtilActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun contentBrowserListsTheScenesContentsAndRemindsTheSelectedOne() {
        // The scenes list is stored as a JSON array string.
        AppUtils.getPrefsManager(app).getPreferences("GlobalAds").edit()
            .putString("scenes", "[\"Junk_Clean_Alert\",\"App_Usage_Alert\"]").commit()
        val activity = Robolectric.buildActivity(RContentUtilActivity::class.java).setup().get()
        // Polls up to 100 times, 50 ms apart, about five seconds in all, idling the main looper
        // each time until the adapter holds data. Without this loop the asserts would run before
        // the contents arrive.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.contentAdapter.data.isNotEmpty()) break
            Thread.sleep(50)
        }
        // c1 is the only served content, so it is the selected item, and its template name becomes
        // sceneSource.
        assertEquals("c1", (activity.contentAdapter.selectedItem)!!.contentId)
        assertEquals("notification_weather_90_style13", activity.sceneSource)

        activity.binding.openButton.performClick()
        val (_, notification) = awaitNotification()!!
        assertEquals(R.layout.notification_recall_90_style13, notification.bigContentView.layoutId)
    }

    @Test
    fun fsiFilterPrefTurnsTheAppEnvFlag() {
        // Reading instance initializes RecallConfig before the preference writes. After that, the
        // flag is expected to follow each commit with no further call.
        RecallConfig.instance
        val prefs = AppUtils.getPrefsManager(app).getPreferences("page_recall")
        prefs.edit().putInt("key_fsi_app_env_filter", 1).commit()
        // A value of 1 turns the flag off and 0 turns it back on.
        assertFalse(AppUtils.enabled)
        prefs.edit().putInt("key_fsi_app_env_filter", 0).commit()
        assertTrue(AppUtils.enabled)
    }
}
