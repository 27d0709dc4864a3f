/*
 * Reports whether an action ran within the last 600000 ms (10 minutes), using start times kept in
 * the "cd_time" preferences. The preferences are opened once, in the static initializer, when the
 * class is first used.
 */
package com.cyritix.froobly.mad.function.clean;

import appcontext.AppContextHolder;
import storage.PrefStore;
import app.util.AppUtils;

public abstract class CleanCooldown {
    private static final String KEY_GARBAGE_COOLDOWN_TIME = "cd_time_garbage";
    private static final String KEY_WHATSAPP_COOLDOWN_TIME = "cd_time_whatsapp";
    public static final PrefStore cooldownPrefs;

    static {
        cooldownPrefs = AppUtils.getPrefsManager(AppContextHolder.getContext()).getPreferences("cd_time");
    }

    public static boolean isGarbageCooldown() {
        // With no stored time the default 0 gives a huge difference, so the result is false;
        // exactly 600000 ms after the stored time still counts as cooling down.
        return System.currentTimeMillis() - cooldownPrefs.getLong(KEY_GARBAGE_COOLDOWN_TIME, 0L) <= 600000;
    }

    public static boolean isWhatsAppCooldown() {
        return System.currentTimeMillis() - cooldownPrefs.getLong(KEY_WHATSAPP_COOLDOWN_TIME, 0L) <= 600000;
    }
}
