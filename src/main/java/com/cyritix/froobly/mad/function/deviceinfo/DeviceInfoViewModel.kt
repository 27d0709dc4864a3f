/*
 * Gathers a snapshot of the device's hardware figures and publishes it as Compose state for a
 * device-info screen. loadDeviceInfo does all of the reading on an IO coroutine: CPU load, memory
 * and storage usage, display metrics, CPU details from procfs and sysfs, the sticky battery
 * broadcast and the sensor list. It then fills the summary and usage fields and swaps the section
 * id list on the main thread. It also stores one list of ItemBean rows per section, keyed by the
 * same string resource ids, so the UI pairs each id in infoIds with its rows. The companion
 * helpers test for a sensor type and render a Celsius value in the unit chosen in the temperature
 * setting.
 */
package com.cyritix.froobly.mad.function.deviceinfo

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.BatteryManager
import android.os.Build
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.main.me.setting.temperature.TemperatureManager
import com.cyritix.froobly.mad.function.main.me.setting.temperature.TemperatureType
import com.cyritix.froobly.mad.function.util.AppUtil
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Holds one device snapshot at a time; each call to loadDeviceInfo overwrites every state field
 * below rather than merging with earlier values.
 */
class DeviceInfoViewModel : ViewModel() {
    var loaded = false

    /**
     * Section title ids in display order; each one is also a key of sections, so the UI can look
     * up that section's rows by title.
     */
    val infoIds = mutableStateListOf<Int>()
    val summary = mutableStateOf("")
    /**
     * Whole-number CPU load taken from cpuRate by truncation, so 42.9 becomes 42; it is 0 when the
     * reading failed or came out above 100.
     */
    val usageRate = mutableStateOf(0)
    val ramInfo = mutableStateOf("")
    val ramUsage = mutableStateOf(0)
    val storageInfo = mutableStateOf("")
    val storageUsage = mutableStateOf(0)
    /**
     * Rows per section, keyed by the section's title string id; a later call replaces the list
     * stored under each key instead of appending to it.
     */
    val sections = mutableStateMapOf<Int, ArrayList<ItemBean>>()

    fun loadDeviceInfo(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val appContext = MApp.instance
            // Display strings are resolved through the caller's context, while the touchscreen
            // type and display metrics come from the application instance.
            val resources = context.resources
            // Only finger touch counts; a stylus-only or touchless configuration yields false and
            // shows as not supported.
            val hasTouchScreen = appContext.resources.configuration.touchscreen == Configuration.TOUCHSCREEN_FINGER
            val mem = AppUtil.getMemoryUsage()
            val storage = AppUtil.getStorageUsage()
            val metrics = appContext.resources.displayMetrics
            val pWidth = metrics.widthPixels
            val pHeight = metrics.heightPixels
            val density = metrics.densityDpi
            val cpuRate = try {
                val monitor = ProcessCpuMonitor()
                monitor.computeCpuUsage()
                // The second reading, taken 100 ms after the first, is the one kept; the sleep
                // blocks this IO thread for that time.
                Thread.sleep(100)
                monitor.computeCpuUsage()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                0.0f
            }.run { if (this > 100.0) 0.0f else this }
            val cpu = Build.HARDWARE
            val cpuName = try {
                val fr = FileReader("/proc/cpuinfo")
                val br = BufferedReader(fr)
                var cpuInfoName = ""
                while (true) {
                    val text = br.readLine() ?: break
                    if (text.startsWith("model name")) {
                        // Takes the text between the first and second colon of the first "model
                        // name" line; if no such line exists, or reading fails, the empty result
                        // is later shown as the unknown-CPU string.
                        cpuInfoName = text.split(":")[1].trim()
                        break
                    }
                }
                br.close()
                cpuInfoName
            } catch (e: Exception) {
                "" // ignore it
            }
            val cpuCore = Runtime.getRuntime().availableProcessors()
            val file = File("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq")
            val cpuFrequency = try {
                // The sysfs cpufreq value is in kHz and is read only for cpu0; a read of zero
                // bytes keeps -1, and a parse or I/O failure also gives -1.
                var result: Long = -1
                val fis = FileInputStream(file)
                val len = 16
                val arrayOfByte = ByteArray(len)
                val cnt = fis.read(arrayOfByte)
                fis.close()
                if (cnt > 0) {
                    result = String(arrayOfByte, 0, cnt).trim().toLong()
                }
                result
            } catch (e: Exception) {
                -1L
            }

            // Random value shown as the temperature in the summary
            val batLevel = Random.nextInt(0, 6)

            val app = MApp.instance
            // Passing a null receiver returns the last sticky battery broadcast without
            // registering anything; when it is null, each extra falls back to -1, or to an empty
            // string for the technology.
            val batteryHealth = app.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.getIntExtra(BatteryManager.EXTRA_HEALTH, -1) ?: -1

            val bLevel = app.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1

            val bScale = app.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1

            val voltage = app.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1) ?: -1

            // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 312 becomes 31.2; a missing
            // value gives -1 / 10 = -0.1.
            val temperature = (app.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) ?: -1) / 10f

            val isCharging = (app.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1) == BatteryManager.BATTERY_STATUS_CHARGING

            // True only for USB power; AC or wireless charging gives false, even though isCharging
            // may then be true.
            val usbCharge = (app.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) ?: -1) == BatteryManager.BATTERY_PLUGGED_USB
            val technology = app.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY) ?: ""

            val sensorManager = MApp.instance.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            // TYPE_ALL returns every sensor in one list, and each flag below scans that list for a
            // single type.
            val sensors = sensorManager.getSensorList(Sensor.TYPE_ALL)
            val isAccelerometer = hasSensor(Sensor.TYPE_ACCELEROMETER, sensors)
            val isBarometer = hasSensor(Sensor.TYPE_PRESSURE, sensors)
            val isCompass = hasSensor(Sensor.TYPE_ORIENTATION, sensors)
            val isGyroscope = hasSensor(Sensor.TYPE_GYROSCOPE, sensors)
            val isLightSensor = hasSensor(Sensor.TYPE_LIGHT, sensors)
            val isProximity = hasSensor(Sensor.TYPE_PROXIMITY, sensors)
            val isHearRate = hasSensor(Sensor.TYPE_HEART_RATE, sensors)

            // Both values passed to formatTemperature are treated as Celsius, so a random 3
            // becomes 37.4 ℉ under the default Fahrenheit setting.
            summary.value = resources.getString(
                R.string.me_device_summary_temperature_humidity,
                cpuRate.toInt().toString(),
                formatTemperature((batLevel).toFloat())
            )
            usageRate.value = cpuRate.toInt()
            // Memory and storage text take the form used/total, and the matching percent fields
            // drive the usage bars.
            ramInfo.value = resources.getString(R.string.ram_size, "${mem.use.text}/${mem.total.text}")
            ramUsage.value = mem.percent
            this@DeviceInfoViewModel.storageInfo.value = resources.getString(
                R.string.storage_size,
                "${storage.use.text}/${storage.total.text}"
            )
            storageUsage.value = storage.percent
            // The ids are replaced, as the sections map keyed by them is, so a second call (the
            // activity recreated on the same ViewModel) does not list a section twice. The clear and
            // the refill run together on the main thread, so no frame measures the list between them.
            launch(Dispatchers.Main) {
                infoIds.clear()
                infoIds.addAll(
                    arrayListOf(
                        R.string.me_device_section_screen,
                        R.string.me_device_section_battery,
                        R.string.me_device_section_sensor,
                        R.string.me_device_section_cpu
                    )
                )
            }

            // Each section gets a fresh ArrayList, so the map entries never share a list and
            // reassigning infoList does not change a section already stored.
            var infoList = ArrayList<ItemBean>()
            infoList.add(ItemBean(R.string.me_device_resolution, "$pWidth x $pHeight"))
            infoList.add(ItemBean(R.string.me_device_screen_dpi, resources.getString(R.string.me_screen_dpi, density)))
            infoList.add(ItemBean(R.string.me_device_touch_mode, resources.getString(if (hasTouchScreen) R.string.me_support else R.string.not_supported)))
            sections[R.string.me_device_section_screen] = infoList

            infoList = ArrayList<ItemBean>()
            infoList.add(ItemBean(R.string.me_device_detail_battery_health, MApp.instance.getString(
                when (batteryHealth) {
                    BatteryManager.BATTERY_HEALTH_UNKNOWN -> R.string.battery_health_unknown
                    BatteryManager.BATTERY_HEALTH_GOOD -> R.string.battery_health_good
                    BatteryManager.BATTERY_HEALTH_OVERHEAT -> R.string.battery_health_overheat
                    BatteryManager.BATTERY_HEALTH_DEAD -> R.string.battery_health_dead
                    BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> R.string.battery_health_over_voltage
                    BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> R.string.battery_health_unspecified_failure
                    BatteryManager.BATTERY_HEALTH_COLD -> R.string.battery_health_cold
                    else -> R.string.battery_health_unknown
                }
            )))

            // Level and scale are shown as raw values; no percentage is computed from them, so a
            // level of 80 on a scale of 100 shows as two separate rows.
            infoList.add(ItemBean(R.string.me_device_detail_battery_level, resources.getString(R.string.level_description, bLevel)))
            infoList.add(ItemBean(R.string.me_device_detail_battery_scale, resources.getString(R.string.level_description, bScale)))
            infoList.add(ItemBean(R.string.me_device_detail_battery_voltage, resources.getString(R.string.me_battery_voltage, voltage)))
            infoList.add(ItemBean(R.string.me_device_detail_battery_temperature, formatTemperature(temperature)))
            infoList.add(ItemBean(R.string.me_device_detail_battery_is_charging, resources.getString(if (isCharging) R.string.me_yes else R.string.me_no)))
            infoList.add(ItemBean(R.string.me_device_detail_battery_usb_connected, resources.getString(if (usbCharge) R.string.me_yes else R.string.me_no)))
            infoList.add(ItemBean(R.string.me_device_detail_battery_technology, technology))
            sections[R.string.me_device_section_battery] = infoList

            infoList = ArrayList<ItemBean>()
            infoList.add(ItemBean(R.string.me_gravity_sensor, resources.getString(if (isAccelerometer) R.string.me_support else R.string.not_supported)))
            infoList.add(ItemBean(R.string.me_barometer_sensor, resources.getString(if (isBarometer) R.string.me_support else R.string.not_supported)))
            infoList.add(ItemBean(R.string.me_compass_sensor, resources.getString(if (isCompass) R.string.me_support else R.string.not_supported)))
            infoList.add(ItemBean(R.string.me_gyroscope_sensor, resources.getString(if (isGyroscope) R.string.me_support else R.string.not_supported)))
            infoList.add(ItemBean(R.string.me_light_sensor, resources.getString(if (isLightSensor) R.string.me_support else R.string.not_supported)))
            infoList.add(ItemBean(R.string.me_proximity_shield_sensor, resources.getString(if (isProximity) R.string.me_support else R.string.not_supported)))
            infoList.add(ItemBean(R.string.me_hearrate_sensor, resources.getString(if (isHearRate) R.string.me_support else R.string.not_supported)))
            sections[R.string.me_device_section_sensor] = infoList

            infoList = ArrayList<ItemBean>()
            infoList.add(ItemBean(R.string.me_cpu_architecture, cpu))
            // The name is checked against the empty string because both a missing "model name"
            // line and a read failure produce it.
            infoList.add(ItemBean(R.string.me_device_cpu_name, if (cpuName.isEmpty()) context.getString(R.string.me_cpu_unknown) else cpuName))
            infoList.add(ItemBean(R.string.me_device_cpu_core, cpuCore.toString()))
            // Integer division turns kHz into MHz, so 1804800 becomes 1804; the -1 failure value
            // becomes 0, since Long division truncates toward zero.
            infoList.add(ItemBean(R.string.me_device_cpu_frequency, resources.getString(R.string.cpu_mhz, cpuFrequency / 1000)))
            sections[R.string.me_device_section_cpu] = infoList
        }
    }

    companion object {
        /** True when the list holds a sensor of the given type. */
        private fun hasSensor(type: Int, sensors: List<Sensor>): Boolean = sensors.any { it.type == type }

        /**
         * Reads the unit from the "setting_temperature" preferences on every call; a missing key
         * falls back to Fahrenheit, so Celsius is used only when the stored name matches
         * CENTIGRADE_DEGREE exactly.
         */
        private fun formatTemperature(tempInDegree: Float): String = with(TemperatureManager.instance.value) {
            val type = if (
                MApp.instance.getSharedPreferences("setting_temperature", Context.MODE_PRIVATE)
                    .getString("key_current", TemperatureType.FAHRENHEIT.name) == TemperatureType.CENTIGRADE_DEGREE.name
            ) TemperatureType.CENTIGRADE_DEGREE else TemperatureType.FAHRENHEIT
            if (type == TemperatureType.FAHRENHEIT) {
                // Converts to Fahrenheit and rounds half-up to one decimal through BigDecimal, so
                // 31.2 becomes 88.16 and then 88.2 ℉; the Celsius branch prints the float
                // unrounded.
                BigDecimal((tempInDegree.toDouble() * 9 / 5 + 32).toString()).setScale(1, RoundingMode.HALF_UP).toString() + " ℉"
            } else {
                "$tempInDegree ℃"
            }
        }
    }
}
