package util;

/**
 * Told once the app's config is ready (at start, and again after each config update).
 */
public interface AppReadyListener {
    void onAppReady();
}
