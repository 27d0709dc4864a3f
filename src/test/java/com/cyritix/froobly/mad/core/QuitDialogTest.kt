package com.cyritix.froobly.mad.core

import analytics.EventLog
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.function.base.BackAppInterceptDialog
import com.cyritix.froobly.mad.function.clean.CleanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ui.binding.LottieCardBindingBase
import java.time.Duration

/** Home's quit dialog: with no junk clean in the last ten minutes it recommends junk clean. */
@RunWith(AndroidJUnit4::class)
class QuitDialogTest {
    @Test
    fun confirmOpensTheRecommendedCleanAndExitFinishesTheHost() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fun show(): LottieCardBindingBase {
            val dialog = BackAppInterceptDialog()
            dialog.show(host.supportFragmentManager, "BackAppInterceptDialog")
            shadowOf(Looper.getMainLooper()).idle()
            return dialog.binding as LottieCardBindingBase
        }
        EventLog.clear()
        val binding = show()
        assertEquals("CLEAN NOW", binding.confirmButton.text.toString())
        binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val started = shadowOf(host).nextStartedActivity
        assertEquals(CleanActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("clean_type", 0))
        assertEquals(listOf("event_quit_dialog_show", "event_quit_dialog_click"),
            EventLog.names().filter { it.startsWith("event_quit") })

        show().exitButton.performClick()
        assertTrue(host.isFinishing)
    }
}
