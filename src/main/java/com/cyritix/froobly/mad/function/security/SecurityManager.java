package com.cyritix.froobly.mad.function.security;

import com.cyritix.froobly.mad.function.clean.notification.CleanNotificationUtils;

import config.ScanConfig;

/**
 * Nothing in this class assigns instance, so it stays null until set elsewhere.
 */
public final class SecurityManager {
    public static final CleanNotificationUtils notifier = new CleanNotificationUtils();
    public static SecurityManager instance;
    public ScanConfig scanConfig;
}
