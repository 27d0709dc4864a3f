package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import org.json.JSONArray;

import java.util.Map;
import java.util.Set;

import app.util.AppPreferences;
import kotlin.UninitializedPropertyAccessException;

/**
 * One named preference store ("common", "page_default", "page_ads_control", ...) over the app's
 * SharedPreferences, with the reads the remote-fed settings need: string arrays (a JSON array, or a
 * string set), show intervals, and a change listener registered for a key.
 */
public class PrefStore implements AppPreferences, storage.PrefStore, prefstore.PrefStore {

    private final Context context;
    private final String name;

    public PrefStore(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    /** The file of the running application (a test's new Application too), else of the given context. */
    private SharedPreferences sp() {
        Context app;
        try {
            app = com.cyritix.froobly.mad.MApp.getInstance();
        } catch (UninitializedPropertyAccessException e) {
            app = context;
        }
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** An ad page's minimum time between two shows, stored in ms; the last show time sits beside it. */
    public static final class Interval {
        private final PrefStore store;
        private final String key;
        public final long intervalMs;

        Interval(PrefStore store, String key, long intervalMs) {
            this.store = store;
            this.key = key;
            this.intervalMs = intervalMs;
        }

        public boolean isElapsed() {
            return System.currentTimeMillis() - store.getLong(key + "_last_time", 0L) >= intervalMs;
        }
    }

    public String[] getStringArray(String key, String[] def) {
        Object value = sp().getAll().get(key);
        if (value instanceof Set) {
            return ((Set<?>) value).toArray(new String[0]);
        }
        if (value instanceof String) {
            try {
                JSONArray array = new JSONArray((String) value);
                String[] out = new String[array.length()];
                for (int i = 0; i < out.length; i++) {
                    out[i] = array.getString(i);
                }
                return out;
            } catch (Exception ignore) {
                return def;
            }
        }
        return def;
    }

    /** Null when no interval is stored under key. */
    @Nullable
    public Interval getInterval(String key) {
        Object value = sp().getAll().get(key);
        if (value instanceof Number) {
            return new Interval(this, key, ((Number) value).longValue());
        }
        if (value instanceof String) {
            try {
                return new Interval(this, key, Long.parseLong((String) value));
            } catch (NumberFormatException ignore) {
                return null;
            }
        }
        return null;
    }

    /** The listener itself checks the key it is told about; it is unregistered as a plain listener. */
    public void registerKeyListener(String key, OnSharedPreferenceChangeListener listener) {
        sp().registerOnSharedPreferenceChangeListener(listener);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    @Override
    public Map<String, ?> getAll() {
        return sp().getAll();
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        return sp().getString(key, defValue);
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        return sp().getStringSet(key, defValues);
    }

    @Override
    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return sp().getFloat(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    @Override
    public boolean contains(String key) {
        return sp().contains(key);
    }

    @Override
    public Editor edit() {
        return sp().edit();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        sp().registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        sp().unregisterOnSharedPreferenceChangeListener(listener);
    }
}
