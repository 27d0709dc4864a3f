package com.cyritix.froobly.mad.function.networkspeed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Drives the speed test of NetworkSpeedActivity: network type, SSID and IP, then ping, download
 * and upload through VelocityUtil. Each result is posted as a SpeedTaskResult, state 1 while the
 * test runs (the live speed) and state 2 with the final value; finishFlag turns true at the end.
 */
class NetworkSpeedViewModel2 : ViewModel() {
    @JvmField
    var isTesting = false

    @JvmField
    var testJob: Job? = null

    /** Set when the page is left; a stopped test posts no finish. */
    var isStopped = false

    var networkType: NetworkUtils.NetworkType? = null
    val networkTypeLiveData = MutableLiveData<String>()
    val pingResult = MutableLiveData<String>()
    val ipResult = MutableLiveData<String>()
    val locationResult = MutableLiveData<String>()
    val downloadResult = MutableLiveData<SpeedTaskResult>()
    val uploadResult = MutableLiveData<SpeedTaskResult>()
    val finishFlag = MutableLiveData<Boolean>()

    // The live gauge: the latest speed and result, kept to restore them after a pause.
    var resumePending = false
    var speedSize: Float? = null
    var lastResult: SpeedTaskResult? = null
    val pauseLiveData = MutableLiveData<Boolean>()
    val resultLiveData = MutableLiveData<SpeedTaskResult>()
    val sizeLiveData = MutableLiveData<Float>()

    fun startTestSpeed() {
        isTesting = true
        testJob = viewModelScope.launch(Dispatchers.IO) {
            startTestSpeed(this)
            isTesting = false
            if (isActive && !isStopped) {
                finishFlag.postValue(true)
            }
        }
    }

    private fun result(state: Int, value: String) = SpeedTaskResult().also {
        it.state = state
        it.value = value
    }

    private fun live(target: MutableLiveData<SpeedTaskResult>, mbps: Float) {
        val running = result(1, mbps.toString())
        speedSize = mbps
        lastResult = running
        sizeLiveData.postValue(mbps)
        resultLiveData.postValue(running)
        target.postValue(running)
    }

    private suspend fun loadPing() {
        val info = VelocityUtil.startDetailPing(PING_COUNT, null)
        pingResult.postValue(
            if (info != null) "${info.average.toInt()}ms"
            else MApp.instance.getString(R.string.unknown_lower)
        )
    }

    /** Ping first, then the download window. */
    internal suspend fun loadDownSpeed() {
        loadPing()
        val info = VelocityUtil.download(CALL_INTERVAL, NetworkSpeedUtils.downloadDurationMillis) {
            live(downloadResult, it)
        } ?: return
        downloadResult.postValue(result(2, info.average.toString()))
    }

    internal suspend fun loadUploadSpeed() {
        val info = VelocityUtil.upload(CALL_INTERVAL, NetworkSpeedUtils.uploadDurationMillis) {
            live(uploadResult, it)
        } ?: return
        uploadResult.postValue(result(2, info.average.toString()))
    }

    companion object {
        private const val CALL_INTERVAL = 500L
        private const val PING_COUNT = 3
    }
}
