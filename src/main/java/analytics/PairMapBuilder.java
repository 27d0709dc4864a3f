package analytics;

import android.content.Context;

/** Hands out the event tracker the splash consent and policy listeners log through. */
public final class PairMapBuilder {

    private PairMapBuilder() {
    }

    public static tracking.EventTracker getTracker(Context context) {
        return tracking.EventTracker.INSTANCE;
    }
}
