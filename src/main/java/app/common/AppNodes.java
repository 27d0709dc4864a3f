package app.common;

import com.cyritix.froobly.mad.MApp;

import appcontext.AppContextHolder;

import kotlin.g_2;

import prefs.PrefStore;
import app.util.AppUtils;

/**
 * 管理App的Node及相关信息。
 */
public abstract class AppNodes {
    public static final PrefStore libraryNode;

    public static final PrefStore commonNode;

    static {
        g_2 appHolder = MApp.appHolder;
        // Opened once when this class first loads, so the application context must already be set
        // by then.
        commonNode = AppUtils.getPrefsManager(AppContextHolder.getContext()).getPreferences("common");
        libraryNode = AppUtils.getPrefsManager(AppContextHolder.getContext()).getPreferences("library_app");
    }
}
