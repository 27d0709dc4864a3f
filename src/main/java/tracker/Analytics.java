package tracker;

import java.util.Map;

/** The same event facade as analytics.Analytics, under the name this package's callers import. */
public final class Analytics {

    private Analytics() {
    }

    public static void logEvent(String name) {
        analytics.Analytics.logEvent(name);
    }

    public static void logEventWithParam(String name, String key, Object value) {
        analytics.Analytics.logEvent(name, key, value);
    }

    public static void logEventWithParams(String name, Map<String, ?> params, Object option) {
        analytics.Analytics.logEvent(name, params);
    }
}
