package com.cyritix.froobly.mad.function.security;

import com.cyritix.froobly.mad.function.clean.notification.CleanNotificationUtils;

import config.ScanConfig;

/**
 * Nothing in this class assigns instance: notifier.getSecurityHelper() creates it.
 */
public final class SecurityManager {
    public static final CleanNotificationUtils notifier = new CleanNotificationUtils();
    public static SecurityManager instance;
    public ScanConfig scanConfig;
    /** The connected Wi-Fi network as SecurityActivity last read it. */
    public wifi.WifiNetworkInfo wifiInfoData;
}
