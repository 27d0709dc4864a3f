package prefs;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.util.AppUtils;

/**
 * The app's preference manager (AppUtils.getPrefsManager): one PrefStore per name, each over the
 * SharedPreferences file of that name. The default store is "page_default".
 */
public class PrefsManager extends AppUtils {

    private final Context context;
    private final Map<String, PrefStore> stores = new HashMap<>();

    public PrefsManager(Context context) {
        this.context = context;
    }

    @Override
    public synchronized PrefStore getPreferences(String tag) {
        PrefStore store = stores.get(tag);
        if (store == null) {
            store = new PrefStore(context, tag);
            stores.put(tag, store);
        }
        return store;
    }

    public PrefStore getDefaultPreferences() {
        return getDefaultPrefs();
    }

    public PrefStore defaultPrefs() {
        return getDefaultPrefs();
    }

    /** The remote settings (speed-test server lists and the like) live in the default store. */
    public PrefStore getConfig() {
        return getDefaultPrefs();
    }

    public prefstore.PrefStore getPrefStore() {
        return getDefaultPrefs();
    }
}
