/*
 * Checks that the resident TrendCleanService's notification shows a traffic rate built from
 * TrafficStats byte totals, that the rate stops updating while the screen is off, and that a boot
 * broadcast starts the service and re-enables the app. setUp zeroes the shadow traffic totals, so
 * each shown rate is a plain difference of totals. tick moves the main looper's clock, which runs
 * the service's timed updates. The service controller is kept in a field so tearDown can destroy
 * it even when an assert fails.
 */
package com.cyritix.froobly.mad.function.notificationbar

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.service.TrendCleanService
import com.cyritix.froobly.mad.function.util.AppUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowTrafficStats
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class ResidentServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var service: ServiceController<TrendCleanService>? = null

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Zero baselines: the first reading after a tick sees only the bytes the test sets.
        ShadowTrafficStats.setTotalRxBytes(0)
        ShadowTrafficStats.setTotalTxBytes(0)
    }

    @After
    fun tearDown() {
        service?.destroy()
        ShadowTrafficStats.restoreDefaults()
    }

    private fun speedText(): String {
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The id the resident notification is read under in these tests. Its content RemoteViews
        // are inflated into a throwaway FrameLayout to read the text the user would see.
        val notification = shadowOf(nm).getNotification(10101)
        val view = notification.contentView.apply(app, FrameLayout(app))
        return view.findViewById<TextView>(R.id.notificationDownloadSpeedText)!!.text.toString()
    }

    /**
     * idleFor moves the main looper's clock forward and runs every task due in that span. tick(0)
     * runs only what is already queued, such as a broadcast just sent.
     */
    private fun tick(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun serviceShowsRatesAndFollowsTheScreen() {
        AppUtil.startTrendClean(false)
        val started = shadowOf(app).nextStartedService
        assertEquals(TrendCleanService::class.java.name, started.component!!.className)
        // Builds the service from the exact intent that startTrendClean sent, calling
        // onStartCommand with flags 0 and start id 1.
        service = Robolectric.buildService(TrendCleanService::class.java, started).create().startCommand(0, 1)

        ShadowTrafficStats.setTotalRxBytes(3 * 1024)
        tick(1)
        // Worked: received bytes go from 0 to 3072 over one second, and the text expected is
        // 3KB/s.
        assertEquals("3KB/s", speedText())

        // Screen off: the monitor stops, so new traffic is not shown.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        tick(0)
        ShadowTrafficStats.setTotalRxBytes(3 * 1024 + 500)
        tick(3)
        assertEquals("3KB/s", speedText())

        // Screen on: it starts again and the next tick shows the new rate.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        tick(0)
        ShadowTrafficStats.setTotalRxBytes(3 * 1024 + 500 + 700)
        tick(1)
        // 700 new bytes in the last second, which is below 1024, and the expected text is in
        // bytes, 700B/s, not KB. The 500 bytes added while the screen was off are not part of this
        // rate.
        assertEquals("700B/s", speedText())
    }

    @Test
    fun scheduleReceiverRestartsTheServiceAndEnablesTheApp() {
        // The app is disabled first, so the enabled check below can pass only if the boot
        // broadcast re-enabled it.
        app.packageManager.setApplicationEnabledSetting(
            app.packageName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0
        )
        // setPackage limits the broadcast to this app's own receivers.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        tick(0)
        assertEquals(TrendCleanService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals(
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            app.packageManager.getApplicationEnabledSetting(app.packageName)
        )
    }
}
