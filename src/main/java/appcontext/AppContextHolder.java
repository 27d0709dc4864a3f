package appcontext;

import android.content.Context;

import com.cyritix.froobly.mad.MApp;

/**
 * The application context holder every area reads (also under base., j5., core., app. and common.,
 * which extend this class). All answer the running MApp, which sets itself in onCreate.
 */
public class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    protected AppContextHolder() {
    }

    public static MApp get() {
        return MApp.getInstance();
    }

    public static MApp getApp() {
        return MApp.getInstance();
    }

    public static Context getAppContext() {
        return MApp.getInstance();
    }

    public static Context getContext() {
        return MApp.getInstance();
    }

    public static Context context() {
        return MApp.getInstance();
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    /**
     * The paid (VIP) state the clean result buttons read. The app has no purchase flow, so the user is
     * never paid.
     */
    public boolean isVip() {
        return false;
    }

    /** The same paid flag as read by the garbage result. */
    public boolean isEnabled() {
        return isVip();
    }

    /** The same paid flag as read by the TikTok result. */
    public boolean hasCleaned() {
        return isVip();
    }

    /** The Android 13 notification guide on Home is never skipped. */
    public boolean shouldSkipNotificationGuide() {
        return false;
    }
}
