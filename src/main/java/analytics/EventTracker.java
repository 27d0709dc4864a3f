package analytics;

import java.util.Map;

/** Event facade of the photo-privacy and speed-test pages; writes to the shared EventLog. */
public final class EventTracker {

    private EventTracker() {
    }

    public static void trackEvent(String name) {
        Analytics.logEvent(name);
    }

    public static void trackEvent(String name, String key, Object value) {
        Analytics.logEvent(name, key, value);
    }

    public static void trackEventWithParams(String name, Map<String, ?> params, Object option) {
        Analytics.logEvent(name, params);
    }
}
