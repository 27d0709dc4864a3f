/*
 * Forwards events to analytics.Analytics. The static track sends one key and value, and the
 * instance methods logEvent and recordEvent, reached through INSTANCE, each send a whole map the
 * same way.
 */
package tracking;

import java.util.Map;

import analytics.Analytics;

/** Event reporter (Analytics.getReporter, PairMapBuilder.getTracker); writes to the shared EventLog. */
public final class EventTracker {

    /**
     * The private constructor keeps every caller on this one instance.
     */
    public static final EventTracker INSTANCE = new EventTracker();

    private EventTracker() {
    }

    public static void track(String name, String key, Object value) {
        Analytics.logEvent(name, key, value);
    }

    public void logEvent(String name, Map<String, ?> params) {
        Analytics.logEvent(name, params);
    }

    public void recordEvent(String name, Map<String, ?> params) {
        Analytics.logEvent(name, params);
    }
}
