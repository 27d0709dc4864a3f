/*
 * Sends every overload to EventLog.record, so the log's null-name check, blacklist and parameter
 * copy apply to all of them. The overloads differ only in how the parameters arrive: none, a
 * single key and value wrapped in a singleton map, or a ready-made map. getReporter returns the
 * same tracking.EventTracker.INSTANCE whatever context is passed.
 */
package analytics;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

/**
 * The app's event facade. Every form ends in EventLog; the trailing Object argument some callers
 * pass (always null) is an unused option slot.
 */
public final class Analytics {

    private Analytics() {
    }

    public static void logEvent(String name) {
        EventLog.record(name, null);
    }

    public static void logEvent(String name, String key, Object value) {
        // singletonMap accepts a null key or value, so the recorded map can then hold that null
        // entry.
        EventLog.record(name, Collections.singletonMap(key, value));
    }

    public static void logEvent(String name, Map<String, ?> params) {
        EventLog.record(name, params);
    }

    public static void logEvent(String name, Map<String, ?> params, Object option) {
        EventLog.record(name, params);
    }

    /**
     * Delegates to logEvent(name, key, value), so it records exactly the same event.
     */
    public static void logEventWithParam(String name, String key, Object value) {
        logEvent(name, key, value);
    }

    public static void logEventWithParams(String name, Map<String, ?> params, Object option) {
        EventLog.record(name, params);
    }

    public static void onEvent(String name, Map<String, ?> params, Object option) {
        EventLog.record(name, params);
    }

    public static void logScreenAndFunctionType(String name, Map<String, ?> params, Object option) {
        EventLog.record(name, params);
    }

    public static void track(String name) {
        EventLog.record(name, null);
    }

    public static void track(String name, Map<String, ?> params, Object option) {
        EventLog.record(name, params);
    }

    public static tracking.EventTracker getReporter(Context context) {
        return tracking.EventTracker.INSTANCE;
    }
}
