/*
 * Checks FunctionRouteHelper targets that are not reached by tapping home. The app context turns
 * on Robolectric's activity check, so every Intent must resolve to an activity declared in the
 * manifest. recommend() starts a function from a bare Activity, as a result page's recommendation
 * card does, and returns the Intent that was sent. The last test routes a recall to a function
 * whose app is missing and expects home instead.
 */
package com.cyritix.froobly.mad.function.main.utils

import analytics.EventLog
import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.files.ui.FileScanActivity
import com.cyritix.froobly.mad.function.main.MainActivity
import com.cyritix.froobly.mad.function.networkspeed.NetworkSpeedActivity
import com.cyritix.froobly.mad.function.security.SecurityActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The router's targets that home does not reach (HomeTest clicks the others). */
@RunWith(AndroidJUnit4::class)
class FunctionRouteTest {
    /**
     * With activity checking on, starting an undeclared activity throws, so a wrong route fails
     * the test at once.
     */
    private val app = ApplicationProvider.getApplicationContext<MApp>().also { shadowOf(it).checkActivities(true) }

    /** What a result page's recommendation card opens (source "finish", from a recommendation). */
    private fun recommend(type: FunctionType, flags: Int = 0): Intent {
        // A plain, fully set up Activity is enough as the caller.
        val resultPage = Robolectric.buildActivity(Activity::class.java).setup().get()
        FunctionRouteHelper.openFunctionWithDefaults(resultPage, type, "finish", false, true, flags)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun recommendationsOpenTheSpeedTestTheWifiCheckAndTheFileScreens() {
        assertEquals(NetworkSpeedActivity::class.java.name, recommend(FunctionType.NETWORK_SPEED).component!!.className)
        val security = recommend(FunctionType.NETWORK_SECURITY)
        assertEquals(SecurityActivity::class.java.name, security.component!!.className)
        // A recommended Wi-Fi check is marked as coming from a recommendation, and the source is
        // passed through.
        assertTrue(security.getBooleanExtra("key_is_from_recommend", false))
        assertEquals("finish", security.getStringExtra("source"))
        // Flag bit 4 opens it as from home.
        val similar = recommend(FunctionType.SIMILAR_PHOTO, 4)
        assertEquals(FileScanActivity::class.java.name, similar.component!!.className)
        assertEquals(FunctionType.SIMILAR_PHOTO, similar.getSerializableExtra("media_type"))
        // With flag 4 the source becomes "home" instead of "finish".
        assertEquals("home", similar.getStringExtra("source"))
        // The Wi-Fi check's route logs its click with location "finish".
        assertTrue(EventLog.events().any { it.name == "event_network_scan_click" && it.params["location"] == "finish" })
    }

    @Test
    fun aRecallForAMissingAppFallsBackToHome() {
        // No WhatsApp package is installed here, so the recall ends at MainActivity.
        FunctionRouteHelper.openFunction(app, FunctionType.WHAT_APPS_CLEAN, "recall", true, false)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
