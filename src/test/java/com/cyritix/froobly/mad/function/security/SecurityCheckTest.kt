/*
 * Runs the network security check from start to finish under Robolectric. setUp writes a fake
 * neighbour table, points the scanner at it and at a loopback probe host through system
 * properties, and connects the shadow Wi-Fi to "Home". openCheck opens the check through the app's
 * own route, and scan feeds one access point, taps the button and pumps the main looper until
 * devices arrive and the state is FINISHED. The first test follows the device rows and "More
 * devices" into their lists, then rescans the same network as open. The second test covers the
 * missing-permission dialog.
 */
package com.cyritix.froobly.mad.function.security

import android.Manifest
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.ComposeNodes
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.Touch
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.main.utils.FunctionRouteHelper
import com.cyritix.froobly.mad.function.security.scan.NetworkScanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiInfo
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class SecurityCheckTest {
    /**
     * The application shadow records the started activities and granted permissions that every
     * helper and test below reads.
     */
    private val app = ApplicationProvider.getApplicationContext<MApp>()
    /**
     * The shadow of this manager supplies the connection info and scan results. The !! throws at
     * construction if the service is absent.
     */
    private val wifi = app.getSystemService(WifiManager::class.java)!!

    /**
     * The rule launches no activity of its own, so the Compose queries below look at the
     * activities Robolectric builds, such as WifiScanListActivity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** A neighbour table in /proc/net/arp form: two known vendors and one unknown prefix. */
    @Before
    fun setUp() {
        val table = File.createTempFile("arp", ".txt").apply {
            writeText(
                "IP address       HW type     Flags       HW address            Mask     Device\n" +
                    "10.0.0.1         0x1         0x2         3c:07:54:aa:bb:01     *        wlan0\n" +
                    "10.0.0.7         0x1         0x2         00:17:f2:aa:bb:07     *        wlan0\n" +
                    "10.0.0.9         0x1         0x2         02:11:22:aa:bb:09     *        wlan0\n"
            )
            deleteOnExit()
        }
        // The scanner takes the table path from this property, so the device list comes from the
        // rows above.
        System.setProperty(NetworkScanner.NEIGHBOUR_TABLE, table.path)
        // Probes go to the loopback address, so the scan never leaves the test machine.
        System.setProperty(NetworkScanner.PROBE_HOST, "127.0.0.1")
        ComposeNodes.holdLottie()
        // The check needs Wi-Fi on and connected. The SSID "Home" matches the access point that
        // scan later reports.
        @Suppress("DEPRECATION") wifi.setWifiEnabled(true)
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("Home") })
    }

    private fun openCheck(): SecurityActivity {
        // The call opens the check the way the app does, with source "home" and both flags false.
        // The started intent must still be the next one on the application shadow when the next
        // line reads it.
        FunctionRouteHelper.openFunction(app, FunctionType.NETWORK_SECURITY, "home", false, false)
        return Robolectric.buildActivity(SecurityActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** Taps the check button and runs the radar (fake clock) until the scan's devices arrive. */
    private fun scan(activity: SecurityActivity, capabilities: String) {
        // There is one access point, "Home", at -50 dBm on 2412 MHz. Only the capabilities string
        // changes between calls, and it alone decides the encryption verdict.
        shadowOf(wifi).setScanResults(listOf(ShadowScanResult.newInstance("Home", "aa:bb:cc:dd:ee:ff", capabilities, -50, 2412)))
        // Clearing the list first makes the loop wait for this scan's devices rather than those
        // left from an earlier scan.
        activity.scannedDevices.clear()
        Touch.tap(activity.binding.permissionBtn)
        // The loop has a 20 s wall-clock cap. On timeout it just returns, and the caller's
        // assertions report the failure.
        val end = System.currentTimeMillis() + 20_000
        while ((activity.scannedDevices.isEmpty() || activity.scanState != ScanState.FINISHED) && System.currentTimeMillis() < end) {
            // Each round advances the fake clock by 500 ms to drive the radar's timers. The real
            // 50 ms sleep gives work off the main looper time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(50)
        }
    }

    /** Scrolls [view] into sight, as a user would before tapping it. */
    private fun scrollTo(view: View) {
        // With immediate set to true, scrolling ancestors bring the view's whole bounds into
        // sight. The idle then runs the pending layout.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * This returns the resource id the first check's icon was created from. It is icon_warn only
     * when the network is judged unencrypted.
     */
    private fun warnIcon(activity: SecurityActivity) = shadowOf(activity.binding.icSuccess1.drawable).createdFromResId

    @Test
    fun checksTheEncryptionAndListsTheDevicesWithTheirVendors() {
        // With both permissions granted, the tap scans at once instead of showing the dialog from
        // the second test.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = openCheck()
        scan(activity, "[WPA2-PSK-CCMP][ESS]")
        assertEquals(ScanState.FINISHED, activity.scanState)
        assertNotEquals(R.drawable.icon_warn, warnIcon(activity))
        assertEquals(R.drawable.ic_check_on, shadowOf(activity.binding.icSuccess2.drawable).createdFromResId)
        // The count 3 is the number of rows in the neighbour table.
        assertEquals(app.getString(R.string.devices_title, 3), activity.binding.tvDevicesTitle.text.toString())
        // Sorting by the IP string gives .1, .7, .9. The first two prefixes resolve to the same
        // vendor, and the third is "Unknown".
        assertEquals(listOf("Apple", "Apple", "Unknown"), activity.scannedDevices.sortedBy { it.ip }.map { it.vendor })

        // The device rows open the list: this device first, then the three found.
        scrollTo(activity.binding.deviceLayout)
        Touch.tap(activity.binding.deviceLayout)
        val list = Robolectric.buildActivity(ScanResultActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val rows = list.findViewById<RecyclerView>(R.id.rv_result)!!
        // There are 4 rows: this device plus the three found.
        assertEquals(4, rows.childCount)
        val shown = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_title)!!.text.toString() }
        // The first row is this device, so it is dropped. The rest are sorted so the order of the
        // found devices does not matter.
        assertEquals(listOf("10.0.0.1", "10.0.0.7", "10.0.0.9"), shown.drop(1).sorted())

        // "More devices" opens the Wi-Fi device list: the total, and a device found with its MAC and vendor.
        scrollTo(activity.binding.moreDevicesLayout)
        Touch.tap(activity.binding.moreDevicesLayout)
        Robolectric.buildActivity(WifiScanListActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        // The total of 4 counts this device as well, matching the four rows above.
        compose.onNodeWithText("${app.getString(R.string.string_text_total)}:4").assertExists()
        val found = activity.scannedDevices[0]
        compose.onNodeWithText(found.mac).assertExists()
        // Two devices share a vendor, so several nodes can carry this text; onFirst avoids the
        // single-node check failing.
        compose.onAllNodesWithText(found.vendor).onFirst().assertExists()

        // The same network turned open: the rescan marks the first check with the warning.
        scan(activity, "[ESS]")
        // "[ESS]" carries no security entry, so the rescan flips the first check to the warning
        // icon.
        assertEquals(R.drawable.icon_warn, warnIcon(activity))
    }

    @Test
    fun withoutLocationPermissionTheDialogAsksForIt() {
        // No permission is granted in this test, so the check opens in the NO_PERMISSION state.
        val activity = openCheck()
        assertEquals(ScanState.NO_PERMISSION, activity.scanState)
        // Nothing was scanned yet, so there is nothing to scan again.
        assertFalse(activity.binding.wifiScanAgainBtn.isVisible)
        Touch.tap(activity.binding.permissionBtn)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // layout_action is the dialog's button. Tapping it leads to the runtime permission request
        // checked next.
        Touch.tap(dialog.findViewById<android.view.View>(R.id.layout_action)!!)
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        // The request is still pending, so no scan has run and no devices are listed.
        assertTrue(activity.scannedDevices.isEmpty())
    }
}
