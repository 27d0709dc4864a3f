package prefs;

import android.content.SharedPreferences;

/** The preference editor prefs.PrefStoreEditor under the name the splash code imports. */
public class PrefsEditor extends PrefStoreEditor {
    public PrefsEditor(SharedPreferences store) {
        super(store);
    }
}
