package com.cyritix.froobly.mad.function.security;

import com.cyritix.froobly.mad.function.clean.notification.CleanNotificationUtils;

import wifi.WifiNetworkInfo;

/**
 * Nothing in this class assigns instance: notifier.getSecurityHelper() creates it.
 */
public final class SecurityManager {
    public static final CleanNotificationUtils notifier = new CleanNotificationUtils();
    public static SecurityManager instance;
    /** The connected Wi-Fi network as SecurityActivity last read it. */
    public WifiNetworkInfo scanConfig;
}
