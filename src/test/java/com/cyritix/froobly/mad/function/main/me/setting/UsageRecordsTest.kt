/*
 * Checks two small screens under Robolectric. UsageRecordsTest sets the install time and adds
 * clean counts through the two CleanStats objects, then checks the figures the records screen
 * shows. NotificationHintTest shows that the hint activity finishes by itself after at least five
 * seconds of real time, and at once when its title area is tapped.
 */
package com.cyritix.froobly.mad.function.main.me.setting

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.support2.CleanStats as FunctionStats
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.main.OpenNotificationActivity
import com.cyritix.froobly.mad.function.util.AppUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class UsageRecordsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun usageRecordsShowDaysSinceInstallAndTheCleanTotals() {
        // The mutable package info lets the test move the install time back.
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        // Installed two days ago shows "Used for 3 days", so the day of install counts as one.
        info.firstInstallTime = System.currentTimeMillis() - 2 * 86_400_000L
        // what the junk clean and the notification clean add when they finish
        FunctionStats.addFunctionIndex(FunctionType.GARBAGE_CLEAN, 5_300_000L)
        // Two calls with 1 each make a notification-clean count of 2, the "2" checked below.
        stats.CleanStats.updateSingleFunction(FunctionType.NOTIFY_CLEAN, 1L)
        stats.CleanStats.updateSingleFunction(FunctionType.NOTIFY_CLEAN, 1L)

        ActivityScenario.launch<UsageRecordsActivity>(Intent(app, UsageRecordsActivity::class.java)).use {
            compose.onNodeWithText("Used for 3 days").assertExists()
            compose.onNodeWithText(AppUtil.formatSizeDecimal(5_300_000L, false)).assertExists()
            compose.onNodeWithText("2").assertExists()
        }
    }
}

@RunWith(AndroidJUnit4::class)
class NotificationHintTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun notificationHintClosesOnTapOrAfterFiveSeconds() {
        val start = System.currentTimeMillis()
        val first = Robolectric.buildActivity(OpenNotificationActivity::class.java).setup().get()
        val text = first.findViewById<TextView>(R.id.tv_title)!!.text.toString()
        assertEquals(app.getString(R.string.enter_more_description, app.getString(R.string.app_name)), text)
        // delay() inside launchWhenResumed runs on the coroutine default executor's real clock,
        // so the wait is measured in real time (a loaded machine may take longer, never shorter)
        while (!first.isFinishing && System.currentTimeMillis() - start < 20_000) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(first.isFinishing)
        // Finishing in less than 5 s of real time fails the test.
        assertTrue(System.currentTimeMillis() - start >= 5_000)

        val second = Robolectric.buildActivity(OpenNotificationActivity::class.java).setup().get()
        (second.findViewById<TextView>(R.id.tv_title)!!.parent as android.view.View).performClick()
        assertTrue(second.isFinishing)
    }
}
