/*
 * Runs a Wi-Fi security check screen. On creation it hooks the view model into the shared
 * WifiController's listeners, fills in the current connection, and plays a three-second progress
 * animation that ends by showing the result layout. A scan can start from the main button, the
 * rescan button or a granted location permission. It spins radar icons for ten seconds, starts
 * NbScanController with a SecurityDefenseController as listener, and saves its start time.
 * scanStart takes a device list and fills the device rows and the open-network flag. scanState
 * remembers the button stage so updateScanState can apply it again on resume, and back navigation
 * leads to MainActivity, possibly after a standalone ad.
 */
package com.cyritix.froobly.mad.function.security

import android.Manifest
import android.app.Activity
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.SupplicantState
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import analytics.Analytics
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.ads.AdsHelper
import com.cyritix.froobly.mad.function.ads.AdsLoaderControl
import com.cyritix.froobly.mad.function.base.BaseTaskActivity
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.clean.notification.CleanNotificationUtils
import com.cyritix.froobly.mad.function.clean.whatsapp.ResultObserver
import com.cyritix.froobly.mad.function.main.MainActivity
import com.cyritix.froobly.mad.function.security.scan.DeviceBean
import com.cyritix.froobly.mad.function.security.scan.NbScanController
import com.cyritix.froobly.mad.function.security.scan.NetworkUtils
import com.google.common.reflect.s_2
import com.meet.module_wifi_manager.State
import app.common.AppNodes
import prefs.PrefStoreEditor
import ui.binding.BaseDetailBinding
import stats.CleanStats
import store.InstallTimeStore
import app.util.AppUtils
import viewmodel.SecurityViewModel
import wifi.WifiController
import wifi.WifiNetworkInfo
import java.text.SimpleDateFormat
import java.util.Objects
import kotlinx.coroutines.b0_2

class SecurityActivity : BaseTaskActivity() {

    companion object {
        /** Opens the Wi-Fi check with the extras BaseTaskActivity reads. */
        @JvmStatic
        fun startSecurityScan(context: Context, source: String?, isFromRecall: Boolean, isFromRecommend: Boolean) {
            val intent = Intent(context, SecurityActivity::class.java)
            intent.putExtra("source", source)
            intent.putExtra("key_is_from_recall", isFromRecall)
            intent.putExtra("key_is_from_recommend", isFromRecommend)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity, such as an application context, and throws without it.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun shouldShowBackDialog(): Boolean {
        return false
    }

    override fun getFunctionType(): FunctionType {
        return FunctionType.NETWORK_SECURITY
    }

    override fun setFunctionType(type: FunctionType) {
    }

    /**
     * Inflated on first access, which happens during the banner setup in onCreate, before
     * setContentView attaches the root.
     */
    val binding by lazy { BaseDetailBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<SecurityViewModel>()


    /**
     * Guards onBackPressed against running twice while the exit ad flow is under way; it is reset
     * to false just before leaving for MainActivity.
     */
    @JvmField var adShowing = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Clears the status bar colour and lets the layout draw beneath it; the light-status-bar
        // flag asks for dark status bar icons.
        if (window != null) {
            window.statusBarColor = 0
            val decorView: View = window.decorView
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // The banner row is shown only when ads are enabled for this scene; the callback passed to
        // loadBannerAd hides it again.
        val bannerAdScene = withSourcePrefix("network_scan_top_banner")
        if (AdsHelper.isPageAdEnabled(this, bannerAdScene)) {
            AdsHelper.loadBannerAd(this, binding.adBannerLayout, bannerAdScene) { binding.adBannerLayout.isVisible = false }
            binding.adBannerLayout.isVisible = true
        } else {
            binding.adBannerLayout.isVisible = false
        }

        setContentView(binding.root)

        // Registers the view model on the shared WifiController for state, scan-result and connect
        // callbacks before the initial state is read.
        val model = viewModel
        val controller = WifiController.getInstance()
        model.nbScanController = controller
        controller?.stateListeners?.add(model)
        model.nbScanController?.scanResultListeners?.add(model)
        model.nbScanController?.connectListeners?.add(model)
        val wifiState = model.wifiState
        val stateController = model.nbScanController
        // Starts as ENABLED or DISABLED from the Wi-Fi radio; the connectivity check below raises
        // it to CONNECTED when Wi-Fi is connected.
        wifiState.value =
            if (stateController != null && stateController.wifiManager!!.isWifiEnabled) State.ENABLED else State.DISABLED
        val connectionInfo = WifiController.getInstance()?.wifiManager?.connectionInfo
        // Any supplicant state other than DISCONNECTED counts as connected here and produces a
        // WifiNetworkInfo.
        if (connectionInfo != null && connectionInfo.supplicantState != SupplicantState.DISCONNECTED) {
            val info = WifiNetworkInfo()
            info.ssid = connectionInfo.ssid
            // The SSID is reported in double quotes, so id drops them: "Home" with quotes becomes
            // Home, while ssid keeps the quotes.
            info.id = connectionInfo.ssid?.removeSurrounding("\"")
            info.isConnected = true
            val ipAddress = connectionInfo.ipAddress
            // IPv4 地址按小端字节序存放
            info.ip = String.format(
                "%d.%d.%d.%d",
                ipAddress and 0xff,
                ipAddress shr 8 and 0xff,
                ipAddress shr 16 and 0xff,
                ipAddress shr 24 and 0xff
            )
            // Left empty here; scanStart later fills it from NetworkUtils.wifiSecurity.
            info.capabilities = ""
            model.wifiInfoData.value = info
        }
        // Any exception while querying connectivity is swallowed, so the state set above stands.
        try {
            val connectivityManager =
                model.nbScanController?.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            if (networkInfo != null && networkInfo.isConnected) {
                model.isWIFIConnectedLD.value = true
                wifiState.value = State.CONNECTED
            }
        } catch (e: Exception) {
        }

        // Each new network info is stored on SecurityManager first, because refreshLastScanTime
        // reads the network name from there; then the button layout and the name/time line are
        // refreshed.
        viewModel.wifiInfoData.observe(this) {
            SecurityManager.notifier.securityHelper.scanConfig = it
            updateWifiViewState()
            refreshLastScanTime()
        }


        refreshLastScanTime()
        viewModel.wifiList.observe(this, ResultObserver(this, 3))

        // An open network (no WEP, PSK or EAP found by the scan) marks the first check with the
        // warning icon.
        viewModel.hasUnencryptedWifi.observe(this) {
            if (it) {
                binding.icSuccess1.setImageResource(R.drawable.icon_warn)
            }
        }
        viewModel.isWIFIConnectedLD.observe(this) { isWIFIConnected ->
            if (isWIFIConnected) {
                refreshLastScanTime()
            }
        }
        updateWifiViewState()
        binding.titleBar.apply {
            setBackClick {
                onBackPressed()
            }
            setTitle(R.string.control_wifi_security)
        }
        // With permission granted, or after a finished scan, a click starts a new scan directly;
        // otherwise the click goes to SecurityClickListener.
        binding.permissionBtn.setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                scanWifi()
            } else if (scanState == ScanState.FINISHED) {
                scanWifi()
            } else {
                SecurityClickListener(this, 1).onClick(it)
            }
        }

        // The rescan button reuses the main button's handler, so both follow the same permission
        // rules.
        binding.wifiScanAgainBtn.setOnClickListener{
            binding.permissionBtn.callOnClick()
        }


        binding.enabledWifi.setOnClickListener {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }

        // Without location permission the button starts in the NO_PERMISSION stage; with it, the
        // button stays in NO_SCAN_RESULT until a scan runs.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            updateScanState(ScanState.NO_SCAN_RESULT)
        } else {
            updateScanState(ScanState.NO_PERMISSION)
        }
        binding.moreDevicesLayout.isVisible = false


        Analytics.logEvent("event_network_scan_page_show")
        CleanStats.addUseCount(FunctionType.NETWORK_SECURITY, 1L)
        b0_2.b(animatorSet)
        // Progress runs from 0 to 80 in 900 ms, then from 80 to 100 over 2100 ms in sequence, so
        // showScanResult runs after three seconds in all.
        ValueAnimator.ofInt(0, 80).apply {
            duration = 900L
            addUpdateListener { animator ->
                updateProgress(animator.animatedValue as Int)
            }
            addListener(object : AnimatorListenerAdapter() {})
        }.also {
            animatorSet.playSequentially(
                it, ValueAnimator.ofInt(80, 100).apply {
                    duration = 2100L
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            showScanResult()
                        }
                    })
                    addUpdateListener { animator ->
                        updateProgress(animator.animatedValue as Int)
                    }
                }
            )
        }
        animatorSet.start()
    }

    /**
     * Applies the Wi-Fi layout and the stored scanState again, which brings the screen up to date
     * after returning from the Wi-Fi settings opened by enabledWifi.
     */
    override fun onResume() {
        super.onResume()
        updateWifiViewState()
        updateScanState(scanState)
    }

    /**
     * The last stage passed to updateScanState; onCreate replaces this default before the screen
     * is shown.
     */
    @JvmField var scanState: ScanState = ScanState.NO_PERMISSION

    /**
     * Shared by requestPermissions, openPermissionSettings and both result callbacks, which use it
     * to recognise this activity's permission round-trip.
     */
    private val permissionRequestCode = 1

    // 扫描wifi开始
    fun scanWifi() {
        val controller = viewModel.nbScanController
        if (controller != null) {
            controller.wifiManager!!.startScan()
        }
        updateScanState(ScanState.SCANNING)
        // Each check icon spins as a radar and turns into a check mark when its animator ends;
        // only the first check can fall back to the warning icon.
        startRotateAnimation(binding.icSuccess1) {
            // An open network keeps the encryption check's warning.
            if (viewModel.hasUnencryptedWifi.value == true) binding.icSuccess1.setImageResource(R.drawable.icon_warn)
        }
        startRotateAnimation(binding.icSuccess2) {}
        startRotateAnimation(binding.icSuccess3) {}
        startRotateAnimation(binding.icSuccess4) {}
        startRotateAnimation(binding.icSuccess5) {}

        // repeatCount 3 means four turns of 2500 ms, so the radar spins for 10 seconds before the
        // final stage is set.
        ValueAnimator.ofFloat(0f, 360f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.ivRadar.rotation = value
            }
            repeatMode = ValueAnimator.RESTART
            repeatCount = 3
            interpolator = LinearInterpolator()
            duration = 2500L
            binding.ivRadar.setImageResource(R.drawable.radar)
            Analytics.logEvent("event_network_scanning_page_show")
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // 扫描完成
                    binding.permissionBtn.post {
                        if (ContextCompat.checkSelfPermission(
                                this@SecurityActivity,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            updateScanState(ScanState.FINISHED)
                        } else {
                            updateScanState(ScanState.NO_PERMISSION)
                        }
                    }
                }
            })
            start()
        }
        // These listeners are set again on every scan and read scannedDevices only when clicked,
        // so they pass whatever scanStart stored last.
        binding.deviceLayout.setOnClickListener {
            Analytics.logEvent("event_devices_view_click")
            ScanResultActivity.start(this, scannedDevices)
        }
        binding.moreDevicesLayout.setOnClickListener {
            WifiScanListActivity.start(this, scannedDevices)
        }
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        binding.moreDevicesLayout.isVisible = false
        // The scan controller reports to a new SecurityDefenseController that wraps this activity,
        // replacing any listener set by an earlier scan.
        val scanController = NbScanController.instance.value as NbScanController
        scanController.listener = SecurityDefenseController(this)
        scanController.startScan()
        // The saved time marks the start of the scan; refreshLastScanTime shows it from the same
        // "security_last_time" key.
        val currentTimeMillis = System.currentTimeMillis()
        val editor = PrefStoreEditor(AppNodes.commonNode)
        editor.putLong(currentTimeMillis, "security_last_time")
        editor.apply()
    }

    /**
     * Uses the same timing as the radar, four 2500 ms turns. onEnd runs after the check mark is
     * set, so it can replace the icon, as the first check does for an open network.
     */
    private fun startRotateAnimation(view: ImageView, onEnd: () -> Unit) {
        ValueAnimator.ofFloat(0f, 360f).apply {
            addUpdateListener { animation ->
                view.rotation = animation.animatedValue as Float
            }
            repeatMode = ValueAnimator.RESTART
            repeatCount = 3
            interpolator = LinearInterpolator()
            duration = 2500L
            view.setImageResource(R.drawable.radar)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The success icon replaces the radar; onEnd may set the check's own result.
                    view.setImageResource(R.drawable.ic_check_on)
                    onEnd()
                }
            })
            start()
        }
    }

    /**
     * The stage is stored before the Wi-Fi check. If Wi-Fi is off, only the enable button shows,
     * and the stage is applied on a later call, such as from onResume.
     */
    fun updateScanState(state: ScanState) {
        scanState = state

        // WiFi是否启用
        val isWifiEnabled = viewModel.nbScanController?.let { it.wifiManager!!.isWifiEnabled }

        if (!isWifiEnabled!!) {
            binding.enabledWifi.isVisible = true
            binding.wifiScanAgainBtn.isVisible = false
            binding.permissionBtn.isVisible = false
            return
        } else {
            binding.enabledWifi.isVisible = false
            binding.wifiScanAgainBtn.isVisible = true
            binding.permissionBtn.isVisible = true
        }

        // Each stage sets the main button's text and whether it is enabled; only FINISHED keeps
        // the rescan button visible.
        when (state) {
            ScanState.NO_PERMISSION -> {
                binding.wifiScanAgainBtn.isVisible = false
                binding.permissionBtn.isEnabled = true
                binding.permissionBtn.text = getString(R.string.notification_guide_btn)
            }

            ScanState.SCANNING -> {
                binding.wifiScanAgainBtn.isVisible = false
                binding.permissionBtn.isEnabled = false
                binding.permissionBtn.text = getString(R.string.scaning)
            }

            ScanState.FINISHED -> {
                binding.permissionBtn.isEnabled = true
                binding.wifiScanAgainBtn.isVisible = true
                binding.permissionBtn.text = getString(R.string.rescan)
            }

            ScanState.NO_SCAN_RESULT -> {
                binding.permissionBtn.isEnabled = true
                binding.wifiScanAgainBtn.isVisible = false
                binding.permissionBtn.text = getString(R.string.available_wifi_device)
            }
        }
    }

    // 刷新最近一次扫描时间
    fun refreshLastScanTime() {
        // Reads the network info that the wifiInfoData observer stored, so the name stays null
        // until that observer has run.
        val wifiInfoData = SecurityManager.notifier.securityHelper.scanConfig
        Objects.toString(wifiInfoData)
        binding.tvWifiName.text = (wifiInfoData as WifiNetworkInfo?)?.ssid
        val lastScan = AppNodes.commonNode.getLong("security_last_time", -1L)
        // A value of -1 means no scan time was ever saved, and the previous text is kept.
        // Otherwise the time shows as month/day/year with a 24-hour clock.
        if (lastScan != -1L) {
            binding.tvLastScanTime.text = SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(lastScan)
        }
    }

    /**
     * Unlike updateScanState, this also swaps the whole enabled and disabled layouts, but leaves
     * the stage's button text and enabled state alone.
     */
    fun updateWifiViewState() {
        val wifiEnabled = viewModel.nbScanController?.let { it.wifiManager!!.isWifiEnabled }
        if (!wifiEnabled!!) {
            binding.enabledWifi.isVisible = true
            binding.wifiScanAgainBtn.isVisible = false
            binding.permissionBtn.isVisible = false
            binding.wifiEnabledLayout.visibility = View.GONE
            binding.wifiDisabledLayout.visibility = View.VISIBLE
        } else {
            binding.enabledWifi.isVisible = false
            binding.wifiScanAgainBtn.isVisible = true
            binding.permissionBtn.isVisible = true
            binding.wifiEnabledLayout.visibility = View.VISIBLE
            binding.wifiDisabledLayout.visibility = View.GONE
        }
    }

    fun scanStart(ips: List<DeviceBean>) {
        // The devices the LAN scan found, in shuffled order.
        val testDatas = ips.shuffled()
        // An empty security string from NetworkUtils marks the network as open, which the observer
        // in onCreate shows as a warning on the first check.
        viewModel.hasUnencryptedWifi.value = NetworkUtils.wifiSecurity.isEmpty()
        viewModel.wifiInfoData.value?.let {
            it.capabilities = NetworkUtils.wifiSecurity
        }
        scannedDevices.clear()
        scannedDevices.addAll(testDatas)
        // At most two devices show inline, and the more-devices row appears only above two. With 5
        // devices, rows 1 and 2 take the first two shuffled entries, the more row shows and the
        // title gets 5. With 1 device, only row 1 shows.
        if (!scannedDevices.isEmpty()) {
            binding.moreDevicesLayout.isVisible = scannedDevices.size > 2
            if (scannedDevices.size >= 2) {
                binding.deviceItem1.visibility = View.VISIBLE
                binding.deviceItem2.visibility = View.VISIBLE
                bindDeviceItem(binding.tvDevice1, binding.ivDevice1, testDatas[0])
                bindDeviceItem(binding.tvDevice2, binding.ivDevice2, testDatas[1])
            } else {
                binding.deviceItem1.visibility = View.VISIBLE
                binding.deviceItem2.visibility = View.GONE
                bindDeviceItem(binding.tvDevice1, binding.ivDevice1, testDatas[0])
            }
        } else {
            binding.deviceItem1.visibility = View.GONE
            binding.deviceItem2.visibility = View.GONE

            binding.moreDevicesLayout.isVisible = false
        }
        // The count is the full list size, not the number of rows shown.
        binding.tvDevicesTitle.text = String.format(getString(R.string.devices_title), scannedDevices.size)
    }

    // 绑定单个设备项
    private fun bindDeviceItem(
        textView: TextView,
        imageView: ImageView,
        device: DeviceBean
    ) {
        textView.text = device.ip
        // macType 1 gets the router icon; every other value gets the laptop icon.
        when (device.macType) {
            1 -> imageView.setImageResource(R.drawable.ic_router)
            2 -> imageView.setImageResource(R.drawable.ic_laptop)
            3 -> imageView.setImageResource(R.drawable.ic_laptop)
            else -> imageView.setImageResource(R.drawable.ic_laptop)
        }
    }



    /**
     * Drives both the bar and the label; 80, for example, gives "80%".
     */
    fun updateProgress(progress: Int) {
        binding.progressLayout.progressBar.setProgress(progress)
        binding.progressLayout.tvProgress.text = "$progress%"
    }

    /**
     * Swaps the progress layout for the result layout and logs the page view with the feature's
     * trackSource.
     */
    fun showScanResult() {
        binding.progressLayout.root.isVisible = false
        binding.resultLayout.isVisible = true
        logScanResultPageShow(FunctionType.NETWORK_SECURITY.trackSource)
    }

    /**
     * Created on first use in onCreate; the same set is passed to b0_2.b in onBackPressed.
     */
    private val animatorSet by lazy { AnimatorSet() }

    // request permissions
    fun requestLocationPermission() {
        // The flag records that the system dialog was shown at least once. The dialog is shown
        // again if the flag is unset or the permission is not permanently denied; only an earlier
        // request that ended in permanent denial leads to the app's permission settings instead.
        val requested =
            CleanNotificationUtils.getBooleanPref("key_has_request_location_permission", false)
        if (!requested || !InstallTimeStore.isPermanentlyDenied(
                this,
                AppUtils.permissionsOf(Manifest.permission.ACCESS_FINE_LOCATION) as List<String>
            )
        ) {
            CleanNotificationUtils.setBooleanPref("key_has_request_location_permission", true)
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                permissionRequestCode
            )
        } else {
            AppUtils.openPermissionSettings(this, this.permissionRequestCode)
        }
    }

    /**
     * Filled by scanStart, cleared and refilled on each call, and handed to ScanResultActivity and
     * WifiScanListActivity.
     */
    @JvmField val scannedDevices = ArrayList<DeviceBean>()


    /**
     * The first press sets adShowing, and any later press returns at once until the exit path
     * resets it.
     */
    override fun onBackPressed() {
        if (adShowing) {
            return
        }
        b0_2.b(animatorSet)
        adShowing = true

        val backSuccessAdScene = "return_network_scan_standalone"

        // With the ad scene disabled, the flag is reset and the user goes straight to
        // MainActivity.
        if (!AdsHelper.isPageAdEnabled(this, backSuccessAdScene)) {
            adShowing = false
            MainActivity.start(this)
            finish()
            return
        }

        s_2.B(this, backSuccessAdScene)
        // The callback runs the same exit as the path without an ad: it resets the flag, opens
        // MainActivity and finishes.
        AdsLoaderControl.instance.loadStandaloneAdsAndShow(
            this,
            backSuccessAdScene
        ) {
            adShowing = false
            MainActivity.start(this)
            finish()
        }
    }

    /**
     * A denial calls requestLocationPermission again, which either asks again or, once the
     * permission is permanently denied, opens the settings page; a grant starts the scan.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (permissionRequestCode == requestCode) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestLocationPermission()
            } else {
                scanWifi()
            }
        }
    }

    /**
     * Handles the return from openPermissionSettings, which was given the same request code; if
     * the permission is still missing, nothing happens.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == permissionRequestCode) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                scanWifi()
            }
        }

    }
}
