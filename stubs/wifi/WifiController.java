/*
 * Registers one receiver on the application context for Wi-Fi state, scan-result and network
 * broadcasts, and passes each to the matching listener list. getInstance builds a new controller
 * whenever the application context changes. Every Wi-Fi state other than enabled reaches state
 * listeners as DISABLED, and CONNECTED is never sent to them; connection changes go only to the
 * connect listeners.
 */
package wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.meet.module_wifi_manager.State;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import appcontext.AppContextHolder;

/**
 * Stand-in for the maker's Wi-Fi module (com.meet.module_wifi_manager, not served), over
 * WifiManager: one controller per process that relays the system's Wi-Fi broadcasts (state,
 * scan results, connection) to the listeners registered in its lists.
 */
public final class WifiController {

    public interface StateListener {
        void onWifiStateChanged(State state);
    }

    public interface ScanResultListener {
        void onScanResults(List<ScanResult> results);
    }

    public interface ConnectListener {
        void onConnectChanged(boolean connected);
    }

    private static WifiController instance;

    public final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    public final List<ScanResultListener> scanResultListeners = new CopyOnWriteArrayList<>();
    public final List<ConnectListener> connectListeners = new CopyOnWriteArrayList<>();
    private final Context context;

    private WifiController(Context context) {
        this.context = context;
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                dispatch(intent);
            }
        }, filter);
    }

    /** The controller of the current application; null before the application exists. */
    public static synchronized WifiController getInstance() {
        Context app;
        try {
            app = AppContextHolder.getAppContext();
        } catch (RuntimeException e) {
            return null;
        }
        if (instance == null || instance.context != app) {
            instance = new WifiController(app);
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public WifiManager getWifiManager() {
        return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    public List<ScanResult> getScanResults() {
        WifiManager manager = getWifiManager();
        return manager == null ? null : manager.getScanResults();
    }

    private void dispatch(Intent intent) {
        String action = intent.getAction();
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            State state = wifiState == WifiManager.WIFI_STATE_ENABLED ? State.ENABLED : State.DISABLED;
            for (StateListener listener : stateListeners) listener.onWifiStateChanged(state);
        } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
            List<ScanResult> results = getScanResults();
            for (ScanResultListener listener : scanResultListeners) listener.onScanResults(results);
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            boolean connected = info != null && info.isConnected();
            for (ConnectListener listener : connectListeners) listener.onConnectChanged(connected);
        }
    }
}
