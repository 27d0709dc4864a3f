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

    override fun onWifiStateChanged(state: State) {
        wifiState.postValue(state)
    }

    override fun onScanResults(results: List<ScanResult>?) {
        val info = wifiInfoData.value ?: return
        val ssid = info.ssid?.replace("\"", "")
        results?.firstOrNull { it.SSID == ssid }?.let {
            info.capabilities = it.capabilities
            wifiInfoData.postValue(info)
        }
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
