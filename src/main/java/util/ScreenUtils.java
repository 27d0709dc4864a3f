package util;

import android.content.Context;

import app.util.AppUtils;

/** AppUtils.dpToPx under the name the photo-privacy page uses. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int dp2px(int dp, Context context) {
        return AppUtils.dpToPx(dp, context);
    }
}
