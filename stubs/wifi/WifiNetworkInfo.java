package wifi;

/**
 * Stand-in for the maker's Wi-Fi module (com.meet.module_wifi_manager, not served): one Wi-Fi
 * network as the module reports it.
 */
public final class WifiNetworkInfo {
    /** Which network this is: its SSID without quotes. */
    public String id;
    public String ssid;
    public String ip;
    /** The security the network offers, as in ScanResult.capabilities ("" when open). */
    public String capabilities;
    public boolean isConnected;

    @Override
    public String toString() {
        return "WifiNetworkInfo(ssid=" + ssid + ", ip=" + ip + ", capabilities=" + capabilities + ", isConnected=" + isConnected + ")";
    }
}
