package settings;

/**
 * Called just before the app opens a system settings screen. No screen of this app treats the
 * return from settings differently, so there is nothing to record.
 */
public final class SettingsNavigator {

    private SettingsNavigator() {
    }

    public static void beforeOpen() {
    }
}
