/*
 * Runs a network speed test screen. On start it checks whether the ping host can be reached, off
 * the main thread, and enables the start button only if it can. Next it plays a two-stage progress
 * animation that reveals the result group, and sets the shared NetworkSpeedUtils URLs when its
 * isRunning flag reads false. Results arrive through the view model's LiveData observers. Both the
 * finishFlag observer and a back press go through showStandAd, and the isExiting flag lets only
 * one of them start navigation.
 */
package com.cyritix.froobly.mad.function.networkspeed

import analytics.EventTracker
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.AppContextHolder
import com.blankj.utilcode.util.NetworkUtils
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.ads.AdsHelper
import com.cyritix.froobly.mad.function.ads.AdsLoaderControl
import com.cyritix.froobly.mad.function.base.AppCompatBaseActivity
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.dialog.CleanCancelDialog
import com.cyritix.froobly.mad.function.dialog.LoadingDialog
import com.cyritix.froobly.mad.function.main.MainActivity
import com.google.common.reflect.s_2
import databinding.ActivityNetworkSpeedBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.AppUtils
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.UnknownHostException
import kotlin.random.Random

@StabilityInferred(parameters = 0)
class NetworkSpeedActivity : AppCompatBaseActivity() {
    /**
     * Supplies every result shown on this screen through the LiveData observers registered in
     * onCreate.
     */
    val viewModel: NetworkSpeedViewModel2 by viewModels()
    @JvmField var loadingDialog: CleanCancelDialog? = null
    /**
     * Set to true before an ad or navigation starts and cleared in the callback just before
     * finish(), so a back press and a true finishFlag cannot both navigate.
     */
    private var isExiting = false

    /**
     * When AdsHelper enables the page ad for eventCode, a LoadingDialog covers the wait while
     * AdsLoaderControl loads and shows the ad, and the completion lambda dismisses it and runs
     * callBack. Otherwise callBack runs at once, so callers always reach their next screen through
     * callBack.
     */
    private fun showStandAd(eventCode: String, callBack: (() -> Unit)?) {
        if (AdsHelper.isPageAdEnabled(this, eventCode)) {
            val adLoading = LoadingDialog(this)
            adLoading.show()
            AdsLoaderControl.loadStandaloneAdsAndShow(
                s_2.u(),
                this,
                eventCode,
            ) {
                adLoading.dismissSafely()
                callBack?.invoke()
            }
        } else {
            callBack?.invoke()
        }
    }

    /**
     * Lazy inflation lets onCreate pass binding.contentLayout to fitStatusBar before
     * setContentView attaches binding.root.
     */
    val binding: ActivityNetworkSpeedBinding by lazy {
        ActivityNetworkSpeedBinding.inflate(layoutInflater)
    }
    /**
     * Shared so that onCreate can build and start the progress sequence and onBackPressed can act
     * on the same set.
     */
    private val animatorSet: AnimatorSet by lazy {
        AnimatorSet()
    }

    /**
     * Switches the views into the testing state, then hands off to the view model, whose results
     * come back through the observers set up in onCreate.
     */
    fun startSpeedTest() {
        binding.lottieView.cancelAnimation()
        binding.ivWifi.visibility = android.view.View.VISIBLE
        binding.startButton.setText(R.string.network_speed_testing)
        binding.tvHint.setText(R.string.test_network_hint)
        viewModel.startTestSpeed()
    }

    /**
     * Both animators call this, so the bar and the label move together; a value of 80 shows "80%".
     */
    fun updateProgress(progress: Int) {
        binding.progressLayout.progressBar.setProgress(progress)
        binding.progressLayout.detailText.text = "$progress%"
    }


    /**
     * Repeated presses are ignored once isExiting is set, so the ad and MainActivity start only
     * once. The progress animation is paused and the view model is flagged as stopped before
     * leaving.
     */
    override fun onBackPressed() {
        if (isExiting) {
            return
        }
        kotlinx.coroutines.b0_2.b(animatorSet)
        binding.progressLayout.animationView.apply {
            pauseAnimation()
        }
        viewModel.isStopped = true
        isExiting = true
        // Joins to return_network_speed_standalone; showStandAd decides whether an ad is actually
        // shown for it.
        val checkAdPageId = "return_" + "network_speed_standalone"
        if (checkAdPageId.isNotEmpty()) {
            showStandAd(eventCode = checkAdPageId) {
                isExiting = false
                MainActivity.start(this)
                finish()
            }
        } else {
            isExiting = false
            MainActivity.start(this)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (window != null) {
            // Lets content draw under the status bar; the ARGB colour has alpha 0x33, about 20%
            // opaque black.
            window.decorView.systemUiVisibility = android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.parseColor("#33000000")
        }
        AppUtils.fitStatusBar(binding.contentLayout)
        setContentView(binding.root)

        // Name resolution and starting a process block, so the check runs on IO and only the
        // button update goes back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            var isConnect = false
            var allConnect = false
            try {
                // getByName either returns an address or throws UnknownHostException, so
                // allConnect becomes true exactly when the host resolves.
                val inetAddress = InetAddress.getByName(getString(R.string.speed_test_ping_host))
                allConnect = inetAddress != null
            } catch (e: UnknownHostException) {
                e.printStackTrace()
            }
            if (allConnect) {
                isConnect = true
            } else {
                // DNS lookup failed, fall back to pinging the ping host through a shell
                val ip = getString(R.string.speed_test_ping_host)
                val lineSep = System.lineSeparator()
                // Starts at -1 so that any exception before waitFor leaves the connection marked
                // as failed.
                var status = -1
                var process: Process? = null
                var ps: DataOutputStream? = null
                var br: BufferedReader? = null
                var br2: BufferedReader? = null
                try {
                    val runtime = Runtime.getRuntime()
                    // The ping command and then a bare exit are written to the shell's stdin; a
                    // bare exit ends the shell with ping's status, which waitFor returns.
                    process = runtime.exec("sh", null, null)
                    ps = DataOutputStream(process.outputStream)
                    ps.write(String.format("ping -c 1 %s", ip).toByteArray())
                    ps.writeBytes(lineSep)
                    ps.flush()
                    ps.writeBytes("exit$lineSep")
                    ps.flush()
                    status = process.waitFor()
                    br = BufferedReader(
                        InputStreamReader(
                            process.inputStream,
                            "UTF-8"
                        )
                    )
                    br2 = BufferedReader(
                        InputStreamReader(
                            process.errorStream,
                            "UTF-8"
                        )
                    )
                    // Drain both output streams of the shell
                    while (br.readLine() != null) {
                    }
                    while (br2.readLine() != null) {
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Each close has its own try, so a failing close does not skip the others or
                    // the destroy() after them.
                    try {
                        ps?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    try {
                        br?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    try {
                        br2?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    process?.destroy()
                }
                // Only exit status 0 counts as connected; ping -c 1 returns 0 when its single
                // probe gets a reply.
                isConnect = status == 0
            }
            withContext(Dispatchers.Main) {
                binding.startButton.isEnabled = isConnect
            }
        }

        binding.startButton.setOnClickListener {
            NetworkSpeedClickListener(this, 0).onClick(it)
        }

        binding.titleLayout.setTitle(R.string.network_speed_test)
        // The title's back arrow only calls finish(), so it skips the ad and MainActivity
        // navigation that onBackPressed performs.
        binding.titleLayout.setBackClick {
            finish()
        }

        // The ping text is always written, but the detail views are shown only on Wi-Fi; other
        // network types hide them and get the weak-signal icon.
        viewModel.pingResult.observe(this) {
            binding.tvNetworkValue.text = it
            if (viewModel.networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
                binding.tvPingLabel.visibility = android.view.View.VISIBLE
                binding.tvNetworkValue.visibility = android.view.View.VISIBLE
                binding.tvRangeLabel.visibility = android.view.View.VISIBLE
                binding.tvLocation.visibility = android.view.View.VISIBLE
                binding.tvIp.visibility = android.view.View.VISIBLE
                binding.tvDelay.visibility = android.view.View.VISIBLE
                binding.ivWifi.setImageResource(R.drawable.network_icon_wifi)
            } else {
                binding.tvPingLabel.visibility = android.view.View.GONE
                binding.tvNetworkValue.visibility = android.view.View.GONE
                binding.tvRangeLabel.visibility = android.view.View.GONE
                binding.tvLocation.visibility = android.view.View.GONE
                binding.tvIp.visibility = android.view.View.GONE
                binding.tvDelay.visibility = android.view.View.GONE
                binding.ivWifi.setImageResource(R.drawable.network_icon_wifi_weak)
            }
        }

        viewModel.downloadResult.observe(this) {
            // Only state 2 with non-empty text updates the label; other states, or an empty value,
            // keep the earlier text.
            if(it.state == 2){
                if(it.value.length > 0){
                    binding.tvDownloadValue.text = it.value
                }
            }
        }

        viewModel.uploadResult.observe(this) {
            if(it.state == 2){
                if(it.value.length > 0){
                    binding.tvUploadValue.text = it.value
                }
            }
        }

        viewModel.ipResult.observe(this) {
            if (it.isNotEmpty()){
                binding.tvIp.text = it
                // Either fine or coarse location permission lets the address show; without one,
                // the permission_required text replaces it. Empty values are ignored before this
                // check.
                if(ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                    binding.tvIp.text = it
                } else {
                    binding.tvIp.setText(R.string.permission_required)
                }
            }
        }

        viewModel.locationResult.observe(this) {
            if(it.isNotEmpty()){
                binding.tvLocationInfo.text = it
            }
        }

        // Reacts only to true and only when no exit has started, so a repeated true or a back
        // press that is already running cannot navigate twice.
        viewModel.finishFlag.observe(this){
            if (it && !isExiting){
                isExiting = true
                val checkAdPage = "main_" + "network_speed_finish_standalone"
                // Takes the latest download and upload text before the ad is shown; a null
                // LiveData value becomes an empty string.
                val mHeaderInfo = NetworkSpeedHeader(viewModel.downloadResult.value?.value ?: "", viewModel.uploadResult.value?.value ?: "")
                if (checkAdPage.isNotEmpty()) {
                    showStandAd(eventCode = checkAdPage) {
                        isExiting = false
                        NetSpeedResultActivity.start(this, mHeaderInfo)
                        finish()
                    }
                } else {
                    isExiting = false
                    NetSpeedResultActivity.start(this, mHeaderInfo)
                    finish()
                }
            }
        }

        // Configuration is read only while the flag reads false, and the flag is set before
        // reading.
        val speedUtilsInitCheck = NetworkSpeedUtils.isRunning
        if(!speedUtilsInitCheck.get()) {
            speedUtilsInitCheck.set(true)
            val config = AppUtils.getInstance(AppContextHolder.getContext()).getConfig()
            val mDownUrlList = config.getStringArray("key_download_list",
                arrayOf(""))
            var mBackupDownUrl = config.getString("key_backup_download_url",
                "")
            // An empty key_upload_url value is replaced below with the app base URL followed by
            // /wifi/upload.
            NetworkSpeedUtils.pingHost = config.getString("key_upload_url",
                "") as String

            // A list with a non-empty entry replaces the backup URL; the default of one empty entry
            // leaves the backup URL in use. A one-entry list uses that entry; three entries pick
            // index 0, 1 or 2 at random.
            if (mDownUrlList.isNotEmpty() && (mDownUrlList.any { it.isNotEmpty() } || mBackupDownUrl.isNullOrEmpty())) {
                mBackupDownUrl = if (mDownUrlList.size == 1) {
                    mDownUrlList[0]
                } else {
                    // nextInt excludes its upper bound, so the index stays within the list for any
                    // size above one.
                    mDownUrlList[Random.nextInt(0, mDownUrlList.size)]
                }
            }

            // Holds the chosen list entry, or the backup URL when the list did not replace it.
            NetworkSpeedUtils.testUrl = mBackupDownUrl
            if (TextUtils.isEmpty(NetworkSpeedUtils.pingHost)) {
                NetworkSpeedUtils.pingHost = MApp.baseUrl.value.toString() + "/wifi/upload"
            }
            // An empty chosen URL, including the empty default entry, falls back to the
            // speed_test_download_url setting.
            if (TextUtils.isEmpty(NetworkSpeedUtils.testUrl)) {
                NetworkSpeedUtils.testUrl = getString(R.string.speed_test_download_url)
            }
        }

        // Sent on every onCreate, including when the activity is recreated.
        EventTracker.trackEvent("event_network_speed_test_page_show")

        kotlinx.coroutines.b0_2.b(animatorSet)

        // The first stage covers 0 to 80 in 900 ms, then hides the Lottie view.
        val first = ValueAnimator.ofInt(0, 80).apply {
            duration = 900
            addUpdateListener {
                updateProgress(it.animatedValue as Int)
            }
            addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.lottieView.visibility = android.view.View.GONE
                    }
                }
            )
        }

        // The second stage covers 80 to 100 over 2100 ms, so the full bar takes 3000 ms. It then
        // swaps the progress layout for the result group and tracks the result-page event.
        val second = ValueAnimator.ofInt(80, 100).apply {
            duration = 2100
            addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.progressLayout.root.visibility = android.view.View.GONE
                        binding.resultGroup.visibility = android.view.View.VISIBLE
                        val info = LinkedHashMap<String, Any>()
                        info["source"] = FunctionType.NETWORK_SPEED.trackSource
                        info["from_recall"] =
                            intent?.getBooleanExtra("key_is_from_recall", false) ?: false
                        info["from_finish"] =
                            intent?.getBooleanExtra("key_is_from_recommend", false)
                                ?: false
                        EventTracker.trackEventWithParams(
                            "event_scan_result_page_show", info, null
                        )
                    }
                }
            )
            addUpdateListener {
                updateProgress(it.animatedValue as Int)
            }
        }

        // playSequentially starts the second stage at 80 right after the first ends, so
        // updateProgress sees one continuous climb from 0 to 100.
        animatorSet.playSequentially(first, second)
        animatorSet.start()
    }

    companion object {
        /** Read by the Java click listener; its value is not used. */
        const val defaultValue = 0
    }
}
