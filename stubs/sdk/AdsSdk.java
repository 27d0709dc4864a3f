package sdk;

import com.lbe.uniads.UniAds;
import com.lbe.uniads.loader.b;

/**
 * Stand-in for the UniAds SDK entry point: {@code AdsSdk.manager.createLoader(page, style)} makes
 * the loader of one ad page. The stand-in's loaders answer "no fill".
 */
public final class AdsSdk {
    public static final Manager manager = new Manager();

    private AdsSdk() {
    }

    public static final class Manager {
        public b createLoader(String page, UniAds.AdsApiStyle style) {
            return new b(page, style);
        }
    }
}
