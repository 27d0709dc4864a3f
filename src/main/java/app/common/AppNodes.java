package app.common;

import appcontext.AppContextHolder;

import prefs.PrefStore;
import app.util.AppUtils;

/**
 * 管理App的Node及相关信息。
 */
public abstract class AppNodes {
    public static final PrefStore libraryNode;

    public static final PrefStore commonNode;

    /** The default ("page_default") store. */
    public static final PrefStore defaultPrefs;

    /** The store the Wi-Fi security scan keeps its last scan time in: the "common" store. */
    public static final PrefStore prefs;

    static {
        // Opened once when this class first loads, so the application context must already be set
        // by then.
        commonNode = AppUtils.getPrefsManager(AppContextHolder.getContext()).getPreferences("common");
        libraryNode = AppUtils.getPrefsManager(AppContextHolder.getContext()).getPreferences("library_app");
        defaultPrefs = AppUtils.getPrefsManager(AppContextHolder.getContext()).getDefaultPrefs();
        prefs = commonNode;
    }
}
