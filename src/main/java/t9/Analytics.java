package t9;

/** The same event facade as analytics.Analytics, under the name this package's callers import. */
public final class Analytics {

    private Analytics() {
    }

    public static void logEvent(String name) {
        analytics.Analytics.logEvent(name);
    }
}
