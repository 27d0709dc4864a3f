/*
 * Shared INSTANCE passing one fixed resource id to IconResource for "cleaner/app_usage".
 */
package com.cyritix.froobly.mad.function.recall.manager;

public final class AppUsageIcon extends IconResource {
    public static final AppUsageIcon INSTANCE = new AppUsageIcon();

    public AppUsageIcon() {
        super(2131231347);
    }
}
