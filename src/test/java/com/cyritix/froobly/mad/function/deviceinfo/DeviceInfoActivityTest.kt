/*
 * Checks the device info page end to end: a sticky battery broadcast, two registered sensors and a
 * stored temperature unit are set up before the activity is launched through ActivityScenario.
 * scan then waits in two stages, first in real time on the ViewModel's battery section and then on
 * the main looper's clock and the Compose tree. valueOf reads a row's value from the semantics
 * tree by matching vertical centres. Recreating the activity after the unit preference changes
 * checks that the page redraws in Fahrenheit and still shows each section only once.
 */
package com.cyritix.froobly.mad.function.deviceinfo

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.BatteryManager
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.lifecycle.ViewModelProvider
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.main.me.setting.temperature.TemperatureType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSensor
import java.time.Duration

/**
 * A 3000dp-tall screen gives the page room to lay out rows far down it, so valueOf can reach them
 * through the semantics tree.
 */
@Config(qualifiers = "w400dp-h3000dp")
@RunWith(AndroidJUnit4::class)
class DeviceInfoActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<MApp>()

    /**
     * commit writes synchronously, so the unit is stored before the next launch or recreate reads
     * it; the enum's name is the stored value.
     */
    private fun unit(type: TemperatureType) = app.getSharedPreferences("setting_temperature", Context.MODE_PRIVATE)
        .edit().putString("key_current", type.name).commit()

    /** The reading runs on an IO thread, the scan page on the clock: wait in real time for the reading first. */
    private fun scan(scenario: ActivityScenario<DeviceInfoActivity>, unit: String) {
        lateinit var model: DeviceInfoViewModel
        // ViewModelProvider returns the same instance the activity holds, and it outlives
        // recreate, so later calls see the kept reading too.
        scenario.onActivity { model = ViewModelProvider(it)[DeviceInfoViewModel::class.java] }
        val deadline = System.currentTimeMillis() + 20_000
        // Polls every 20 ms until some battery value ends with the unit. check throws
        // IllegalStateException once the 20 seconds pass.
        while (model.sections[R.string.me_device_section_battery]?.any { it.value.endsWith(unit) } != true) {
            check(System.currentTimeMillis() < deadline) { "no reading in $unit" }
            Thread.sleep(20)
        }
        // Moves the main looper's clock 3 seconds on, so timed steps on the page run without a
        // real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The Barometer row appears last in this flow, so the sensor rows are composed before
        // valueOf reads them.
        rule.waitUntil(20_000) { rule.onAllNodesWithText("Barometer").fetchSemanticsNodes().isNotEmpty() }
    }

    /** The value shown on the same row as the label. */
    private fun valueOf(label: String): String {
        val texts = ArrayList<Pair<String, Float>>()
        fun walk(node: SemanticsNode) {
            // Keeps each text with the vertical centre of its node's bounds, so a label and its
            // value pair up by row.
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts.add(it.text to node.boundsInRoot.center.y) }
            node.children.forEach { walk(it) }
        }
        walk(rule.onRoot().fetchSemanticsNode())
        // single throws unless the label appears exactly once on the page.
        val y = texts.single { it.first == label }.second
        // The value is the one other text whose centre lies within 1 px of the label's. For
        // example, "Level" at y 412.0 pairs with "77%" at 412.0. A second text on that row makes
        // single throw.
        return texts.single { it.first != label && Math.abs(it.second - y) < 1f }.first
    }

    @Test
    fun showsBatteryAndSensorsInTheChosenUnitAndSurvivesRecreation() {
        // A sticky broadcast stays available to a receiver registered after it is sent.
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 305 means 30.5, and level 77 of
        // scale 100 gives 77%.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 77).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, 305).putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
            .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
            .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
            .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"))
        // Only pressure and gyroscope are registered, so Compass and Heart rate sensor must read
        // Not supported.
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_PRESSURE))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))
        unit(TemperatureType.CENTIGRADE_DEGREE)
        // The Intent FunctionRouteHelper builds for DEVICE_INFO.
        val scenario = ActivityScenario.launch<DeviceInfoActivity>(Intent(app, DeviceInfoActivity::class.java)
            .putExtra("key_is_from_recommend", false).putExtra("key_is_from_recall", false))
        scan(scenario, "℃")
        assertEquals("77%", valueOf("Level"))
        assertEquals("30.5 ℃", valueOf("Temperature"))
        // A discharging status gives Charging No, while the USB plug extra alone gives USB
        // charging Yes.
        assertEquals("No", valueOf("Charging"))
        assertEquals("Yes", valueOf("USB charging"))
        assertEquals("Supported", valueOf("Barometer"))
        assertEquals("Supported", valueOf("Gyroscope"))
        assertEquals("Not supported", valueOf("Compass"))
        assertEquals("Not supported", valueOf("Heart rate sensor"))
        // The system version label must appear exactly once.
        assertEquals(1, rule.onAllNodesWithText(app.getString(R.string.system_version)).fetchSemanticsNodes().size)

        // The unit changes and the activity is recreated, but the ViewModel survives with its
        // reading.
        unit(TemperatureType.FAHRENHEIT)
        scenario.recreate()
        scan(scenario, "℉")
        // Launch and recreation already run the scan page's clock here, so the page above may have
        // shown the kept reading; once the new one is in, the next recreation shows it.
        scenario.recreate()
        scan(scenario, "℉")
        // 30.5 × 9 / 5 + 32 = 86.9.
        assertEquals("86.9 ℉", valueOf("Temperature"))
        // Two recreations still leave a single Battery section.
        assertEquals(1, rule.onAllNodesWithText("Battery").fetchSemanticsNodes().size)
    }
}
