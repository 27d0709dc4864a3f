package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AppUtils;

/** The store of the per-function usage counters (CleanStats): the default preference store. */
public final class PrefsProvider {

    public SharedPreferences get(Context context) {
        return AppUtils.getPrefsManager(context).getDefaultPrefs();
    }

    public SharedPreferences getPrefs(Context context) {
        return get(context);
    }
}
