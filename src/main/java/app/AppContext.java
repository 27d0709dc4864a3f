package app;

import com.cyritix.froobly.mad.MApp;

/** The application instance, as the simplify page reads it. */
public final class AppContext {
    private AppContext() {
    }

    public static MApp get() {
        return MApp.getInstance();
    }
}
