package settings;

/**
 * Marks that the app is about to open a system settings screen, so that coming back from it is not
 * taken for a return from the background (consumeReturn answers true once).
 */
public final class SettingsNavigator {

    private static volatile boolean openingSettings;

    private SettingsNavigator() {
    }

    public static void beforeOpen() {
        openingSettings = true;
    }

    public static boolean consumeReturn() {
        boolean opening = openingSettings;
        openingSettings = false;
        return opening;
    }
}
