package prefs;

import android.content.Context;

import app.util.AppUtils;

/** The default preference store, as the settings page reads it. */
public final class SpStore {

    private final Context context;

    private SpStore(Context context) {
        this.context = context;
    }

    public static SpStore get(Context context) {
        return new SpStore(context);
    }

    public PrefStore preferences() {
        return AppUtils.getPrefsManager(context).getDefaultPrefs();
    }
}
