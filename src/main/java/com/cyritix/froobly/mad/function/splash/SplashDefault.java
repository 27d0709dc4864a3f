/*
 * Shared single instance of the default splash variant, with no state.
 */
package com.cyritix.froobly.mad.function.splash;

public final class SplashDefault extends SplashBase {
    public static final SplashDefault instance = new SplashDefault();

    public SplashDefault() {
        super();
    }
}
