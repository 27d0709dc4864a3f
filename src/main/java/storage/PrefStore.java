package storage;

import app.util.AppPreferences;

/** The preference store as the clean area names it; prefs.PrefStore implements it. */
public interface PrefStore extends AppPreferences {
}
