/*
 * Builds the resident notification's views, clicks the junk-clean button, and follows the started
 * intent through the loading activity. The loading activity needs window focus and about three
 * seconds of fake time. After that it starts the clean screen, marked as a recall, and finishes
 * itself.
 */
package com.cyritix.froobly.mad.function.simplify

import android.os.Looper
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.clean.CleanActivity
import com.cyritix.froobly.mad.function.util.AppUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The resident bar's junk-clean button: the loading page, then (no ad fills) the function's screen. */
@RunWith(AndroidJUnit4::class)
class LoadingPageTest {
    @Test
    fun barButtonOpensTheFunctionAfterTheLoadingStep() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Every start below must resolve against the manifest.
        shadowOf(app).checkActivities(true)
        // The remote views are applied to a plain FrameLayout so the button's click can be fired
        // with performClick.
        val views = AppUtil.buildNotificationViews(app).apply(app, FrameLayout(app))
        views.findViewById<android.view.View>(R.id.garbageCleanContainer)!!.performClick()
        val intent = shadowOf(app).nextStartedActivity
        // The loading activity reads these two extras to pick the function to open.
        assertEquals(FunctionType.GARBAGE_CLEAN, intent.getSerializableExtra("key_function_type"))
        assertEquals("junkclean", intent.getStringExtra("KEY_NOTIFY_BAR_CLICK_FUNCTION_TYPE"))

        val controller = Robolectric.buildActivity(CommSimplifyFunActivity::class.java, intent).setup()
        // setup does not report window focus, so focus is sent by hand before the loading step can
        // run.
        controller.windowFocusChanged(true)
        // Three seconds of fake time covers the loading step when no ad fills.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(CleanActivity::class.java.name, opened.component!!.className)
        // key_is_from_recall tells the clean screen it was opened from the bar's loading step.
        assertTrue(opened.getBooleanExtra("key_is_from_recall", false))
        assertTrue(controller.get().isFinishing)
    }
}
