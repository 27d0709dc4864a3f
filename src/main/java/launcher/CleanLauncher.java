package launcher;

import android.content.Context;

import app.support.ProviderFactory;

/** Opens the clean page: ProviderFactory.startCleanActivity under the name the router imports. */
public final class CleanLauncher {

    private CleanLauncher() {
    }

    public static void startCleanActivity(Context context, int cleanType, boolean fromRecall, boolean fromRecommend) {
        ProviderFactory.startCleanActivity(context, cleanType, fromRecall, fromRecommend);
    }
}
