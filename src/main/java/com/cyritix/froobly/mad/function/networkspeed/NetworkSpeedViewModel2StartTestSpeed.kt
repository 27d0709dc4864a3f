/*
 * Collects connection details, then runs the speed tests in order: the network type label, the
 * unquoted Wi-Fi SSID and the DHCP IP address are each posted to their own LiveData, and then
 * download and upload speed are measured while the scope is still active.
 */
package com.cyritix.froobly.mad.function.networkspeed

import android.content.Context
import android.net.wifi.WifiManager
import android.text.format.Formatter
import com.blankj.utilcode.util.NetworkUtils
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * 获取网络类型、ssid和ip后依次测试下载、上传速度
 */
internal suspend fun NetworkSpeedViewModel2.startTestSpeed(scope: CoroutineScope){
    //网络状态
    val type = NetworkUtils.getNetworkType()
    // The raw enum goes to the view model property, and the local below shadows it with a display
    // label.
    networkType = type

    val networkType = when (type) {
        NetworkUtils.NetworkType.NETWORK_WIFI -> "WIFI"
        NetworkUtils.NetworkType.NETWORK_2G -> "2G"
        NetworkUtils.NetworkType.NETWORK_3G -> "3G"
        NetworkUtils.NetworkType.NETWORK_4G -> "4G"
        NetworkUtils.NetworkType.NETWORK_5G -> "5G"
        else -> {
            MApp.instance.resources.getString(R.string.unknown_lower)
        }
    }

    networkTypeLiveData.postValue(networkType)

    //ssid
    var ssid = ""
    val wifiManager =
        MApp.instance.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
    val wifiInfo = wifiManager?.connectionInfo
    val wifiSsid = wifiInfo?.ssid
    if (!wifiSsid.isNullOrEmpty()) {
        ssid = wifiSsid
        // Strips the surrounding quotes, so "Home" becomes Home; a bare pair of quotes has length
        // 2 and is left unchanged.
        if (ssid.length > 2 && ssid.first() == '"' && ssid.last() == '"') {
            ssid = ssid.substring(1, ssid.length - 1)
        }
    }
    locationResult.postValue(ssid)

    //ip
    val wm =
        MApp.instance.getSystemService(Context.WIFI_SERVICE) as WifiManager?
    val i = wm?.let { Formatter.formatIpAddress(it.dhcpInfo.ipAddress) } ?: ""
    // This is an empty string when the Wi-Fi service is unavailable.
    ipResult.postValue(i)

    if (!scope.isActive) return
    loadDownSpeed()
    if (!scope.isActive) return
    loadUploadSpeed()
}
