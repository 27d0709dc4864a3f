package registry;

import com.cyritix.froobly.mad.function.appusage.AppUsageDispatcher;

/**
 * The logging dispatchers every AppUsageDispatcher.dispatchToAll call writes through; empty until
 * one is planted, so nothing is logged by default.
 */
public final class DispatcherRegistry {
    public static volatile AppUsageDispatcher[] all = new AppUsageDispatcher[0];

    private DispatcherRegistry() {
    }
}
