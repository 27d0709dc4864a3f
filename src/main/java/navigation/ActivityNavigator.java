package navigation;

import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util.AppUtils;
import appcontext.AppContextHolder;

/**
 * The rate-us prompt's gates (the praise helper; also named praise.ActivityNavigator). A user who
 * gave five stars is never asked again; otherwise the prompt shows at most once a day.
 */
public final class ActivityNavigator {
    private static final String PREFS = "praise";
    private static final String KEY_RATED = "key_five_star_rated";
    private static final String KEY_SHOWN_DAY = "key_praise_shown_day";

    private ActivityNavigator() {
    }

    private static SharedPreferences prefs() {
        return AppUtils.getPrefsManager(AppContextHolder.getContext()).getPreferences(PREFS);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static boolean isPraiseEnabled() {
        return !prefs().getBoolean(KEY_RATED, false);
    }

    public static boolean canShowPraise() {
        return isPraiseEnabled() && !today().equals(prefs().getString(KEY_SHOWN_DAY, ""));
    }

    public static void markPraiseShown() {
        prefs().edit().putString(KEY_SHOWN_DAY, today()).apply();
    }

    public static void onFiveStarRated() {
        prefs().edit().putBoolean(KEY_RATED, true).apply();
    }
}
