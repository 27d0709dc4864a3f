/*
 * Abstract base for splash variants, with no state or behavior.
 */
package com.cyritix.froobly.mad.function.splash;

public abstract class SplashBase {
    public SplashBase() {
    }
}
