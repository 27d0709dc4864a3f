/*
 * Gives AppUtils.isActivityAlive two static names, isActivityAlive and isAlive, which behave the
 * same.
 */
package util;

import android.app.Activity;

import app.util.AppUtils;

/** AppUtils.isActivityAlive under the names the task pages use. */
public final class ActivityUtils {

    /**
     * Private constructor, so the class is never instantiated.
     */
    private ActivityUtils() {
    }

    public static boolean isActivityAlive(Activity activity) {
        return AppUtils.isActivityAlive(activity);
    }

    public static boolean isAlive(Activity activity) {
        return AppUtils.isActivityAlive(activity);
    }
}
