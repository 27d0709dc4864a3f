/*
 * Runs the speed test screen end to end under Robolectric, once against a local AppServer and once
 * against a dead port. runSpeedTest() opens the page through the router, fakes a Wi-Fi address and
 * starts the test. It confirms the mobile-data warning and then polls, in real time and looper
 * time, until the page starts the result page, whose Intent it returns. NetworkSpeedUtils state is
 * static, so each test sets isRunning, and the failure test also sets the URLs, before it runs.
 */
package com.cyritix.froobly.mad.function.networkspeed

import android.content.Intent
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.ComposeNodes
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.main.utils.FunctionRouteHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.cyritix.froobly.mad.function.recall.RecallFixture
import server.AppServer
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class NetworkSpeedTest {
    private val app = ApplicationProvider.getApplicationContext<MApp>()
    /**
     * Only the first test starts a server; tearDown stops it if one is there.
     */
    private var server: AppServer? = null

    @After
    fun tearDown() {
        server?.stop()
    }

    /**
     * Opens the test page the way the router does, taps start, confirms the mobile-data warning
     * (Robolectric's network is mobile) and waits for the page to hand over to the result page.
     */
    private fun runSpeedTest(): Intent {
        ComposeNodes.holdLottie()
        // Connected to Wi-Fi at 127.0.0.1 (the IP row reads the DHCP address).
        shadowOf(app.getSystemService(WifiManager::class.java)!!).setDhcpInfo(DhcpInfo().apply { ipAddress = 0x0100007f })
        FunctionRouteHelper.openFunction(app, FunctionType.NETWORK_SPEED, "home", false, false)
        // The activity is built with the Intent the router sent, so it gets the router's extras.
        val activity = Robolectric.buildActivity(NetworkSpeedActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        // The button is enabled by hand, so the click is not ignored.
        activity.binding.startButton.isEnabled = true
        activity.binding.startButton.performClick()
        // Idling runs the posted work that shows the mobile-data warning.
        shadowOf(Looper.getMainLooper()).idle()
        val warning = activity.loadingDialog!!
        assertTrue(warning.isAdded)
        // The confirm callback is called directly instead of tapping the dialog.
        warning.onConfirm!!.invoke()
        // The whole measurement gets at most 60 s of real time.
        val end = System.currentTimeMillis() + 60_000
        var next: Intent? = null
        while (next == null && System.currentTimeMillis() < end) {
            // Each round advances the main looper by 200 ms and sleeps 100 ms, so background
            // network work and main-thread steps both make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(100)
            next = shadowOf(activity).nextStartedActivity
        }
        assertEquals(NetSpeedResultActivity::class.java.name, next!!.component!!.className)
        return next
    }

    @Test
    fun measuresAgainstTheServerAndTheResultPageShowsTheSpeeds() {
        server = RecallFixture.startServer()
        // Set to false, the opposite of the down-server test, which sets it to true to keep its
        // own URLs.
        NetworkSpeedUtils.isRunning.set(false)
        val result = runSpeedTest()
        val header = result.getParcelableExtra<NetworkSpeedHeader>("extra_data")!!
        // The server counts bytes in both directions, proving real traffic went both ways.
        assertTrue(server!!.downloadedBytes.get() > 0 && server!!.uploadedBytes.get() > 0)
        assertTrue(header.downloadSpeed.toFloat() > 0f && header.uploadSpeed.toFloat() > 0f)

        val page = Robolectric.buildActivity(NetSpeedResultActivity::class.java, result).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The result page shows the same figures as the header it was given.
        assertTrue(ComposeNodes.withText(page, header.downloadSpeed).isNotEmpty())
        assertTrue(ComposeNodes.withText(page, header.uploadSpeed).isNotEmpty())
        assertTrue(ComposeNodes.withText(page, app.getString(R.string.write_speed)).isNotEmpty())
    }

    @Test
    fun withTheServerDownNoSpeedIsReported() {
        // URLs already resolved, at a port nothing listens on (base_url's may serve another run).
        NetworkSpeedUtils.isRunning.set(true)
        // Port 1 has no listener, so every request fails.
        NetworkSpeedUtils.testUrl = "http://127.0.0.1:1/speedtest/randfile"
        NetworkSpeedUtils.pingHost = "http://127.0.0.1:1/wifi/upload"
        val header = runSpeedTest().getParcelableExtra<NetworkSpeedHeader>("extra_data")!!
        // Nothing moved: no figure, or zero.
        assertEquals(0f, header.downloadSpeed.toFloatOrNull() ?: 0f)
        assertEquals(0f, header.uploadSpeed.toFloatOrNull() ?: 0f)
    }
}
