package preferences;

import android.content.SharedPreferences;

/** The preference editor prefs.PrefStoreEditor under the name the security code imports. */
public class PrefEditor extends prefs.PrefStoreEditor {
    public PrefEditor(SharedPreferences store) {
        super(store);
    }
}
