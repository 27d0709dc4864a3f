package store;

import android.content.SharedPreferences;

/** The preference editor prefs.PrefStoreEditor under the name the CleanStats code imports. */
public class PrefStoreEditor extends prefs.PrefStoreEditor {
    public PrefStoreEditor(SharedPreferences store) {
        super(store);
    }
}
