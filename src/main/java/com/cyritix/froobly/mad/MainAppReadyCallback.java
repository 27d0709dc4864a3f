/*
 * When the app is ready, runs a StartupTask at once if the app's adsReady flag is set; otherwise
 * it stores a new StartupTask in pendingInitTask.
 */
package com.cyritix.froobly.mad;

import kotlin.Lazy;
import util.AppReadyListener;

public final class MainAppReadyCallback implements AppReadyListener {
    public final MApp app;

    public MainAppReadyCallback(MApp app) {
        this.app = app;
    }

    @Override
    public final void onAppReady() {
        Lazy baseUrl = MApp.baseUrl;
        MApp app = this.app;
        if (app.adsReady) {
            new StartupTask().run();
        } else {
            app.pendingInitTask = new StartupTask();
        }
    }
}
