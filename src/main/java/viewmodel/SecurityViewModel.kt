package viewmodel

import android.net.wifi.ScanResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meet.module_wifi_manager.State
import wifi.WifiController
import wifi.WifiNetworkInfo

/**
 * Wi-Fi state of SecurityActivity, kept current by the Wi-Fi controller's listeners: whether Wi-Fi
 * is on and connected, the connected network, and whether that network is open.
 */
class SecurityViewModel : ViewModel(), WifiController.StateListener, WifiController.ScanResultListener,
    WifiController.ConnectListener {
    var nbScanController: WifiController? = null
    val wifiState = MutableLiveData<State>()
    val hasUnencryptedWifi = MutableLiveData<Boolean>()
    val wifiInfoData = MutableLiveData<WifiNetworkInfo>()
    val isWIFIConnectedLD = MutableLiveData<Boolean>()
    /** The networks of the last Wi-Fi scan, one record each, its id the SSID. */
    val wifiList = MutableLiveData<List<WifiNetworkInfo>>()

    override fun onWifiStateChanged(state: State) {
        wifiState.postValue(state)
    }

    override fun onScanResults(results: List<ScanResult>?) {
        // SecurityActivity's ResultObserver(kind 3) keeps the record whose id is the connected one's.
        wifiList.postValue(results?.distinctBy { it.SSID }?.map { WifiNetworkInfo().apply { id = it.SSID; ssid = it.SSID; capabilities = it.capabilities } })
    }

    override fun onConnectChanged(connected: Boolean) {
        isWIFIConnectedLD.postValue(connected)
        if (connected) wifiState.postValue(State.CONNECTED)
    }

    override fun onCleared() {
        nbScanController?.stateListeners?.remove(this)
        nbScanController?.scanResultListeners?.remove(this)
        nbScanController?.connectListeners?.remove(this)
    }
}
