package track;

import java.util.Map;

/** Event facade of the flow monitor; writes to the shared EventLog. */
public final class EventTracker {

    private EventTracker() {
    }

    public static void logEvent(String name, Map<String, ?> params, Object option) {
        analytics.Analytics.logEvent(name, params);
    }
}
