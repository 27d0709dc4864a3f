package prefs;

import android.content.SharedPreferences;

/**
 * Batches writes to one store; apply() writes in the background, save() at once. putLong takes the
 * value first, as every caller passes it.
 */
public class PrefStoreEditor {

    private final SharedPreferences.Editor editor;

    public PrefStoreEditor(SharedPreferences store) {
        this.editor = store.edit();
    }

    public PrefStoreEditor putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        return this;
    }

    public PrefStoreEditor putString(String key, String value) {
        editor.putString(key, value);
        return this;
    }

    public PrefStoreEditor putLong(long value, String key) {
        editor.putLong(key, value);
        return this;
    }

    public void apply() {
        editor.apply();
    }

    public boolean save() {
        return editor.commit();
    }
}
