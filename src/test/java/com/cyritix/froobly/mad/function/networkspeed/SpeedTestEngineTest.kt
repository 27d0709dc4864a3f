package com.cyritix.froobly.mad.function.networkspeed

import android.app.Application
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import server.AppServer

@RunWith(AndroidJUnit4::class)
class SpeedTestEngineTest {
    private lateinit var server: AppServer

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Utils.init(app)
        val wifi = app.getSystemService(WifiManager::class.java)
        shadowOf(wifi).setDhcpInfo(DhcpInfo().apply { ipAddress = 0x0100007f })
        server = AppServer.start(AppServer.DEFAULT_PORT)
        NetworkSpeedUtils.testUrl = "http://127.0.0.1:18080/speedtest/randfile"
        NetworkSpeedUtils.pingHost = "http://127.0.0.1:18080/wifi/upload"
    }

    @After
    fun tearDown() = server.stop()

    private fun runTest(): NetworkSpeedViewModel2 {
        val vm = NetworkSpeedViewModel2()
        vm.startTestSpeed()
        val end = System.currentTimeMillis() + 40_000
        while (vm.finishFlag.value != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        return vm
    }

    @Test
    fun measuresFromTheBytesMoved() {
        val vm = runTest()
        assertEquals(true, vm.finishFlag.value)
        assertTrue(server.downloadedBytes.get() > 0)
        assertTrue(server.uploadedBytes.get() > 0)
        assertTrue(vm.downloadResult.value!!.value.toFloat() > 0f)
        assertTrue(vm.uploadResult.value!!.value.toFloat() > 0f)
    }
}
