package prefstore;

import app.util.AppPreferences;

/** The preference store as the router names it; prefs.PrefStore implements it. */
public interface PrefStore extends AppPreferences {
}
