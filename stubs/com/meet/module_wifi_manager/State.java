package com.meet.module_wifi_manager;

/** Stand-in for the maker's Wi-Fi module (com.meet.module_wifi_manager, not served): the Wi-Fi states. */
public enum State {
    ENABLED,
    DISABLED,
    CONNECTED
}
