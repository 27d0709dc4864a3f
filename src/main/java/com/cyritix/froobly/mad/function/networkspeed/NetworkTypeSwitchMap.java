/*
 * Lookup table from NetworkUtils.NetworkType ordinals to case numbers 1 through 5, covering Wi-Fi
 * and 2G through 5G, for switching over that enum.
 */
package com.cyritix.froobly.mad.function.networkspeed;

import com.blankj.utilcode.util.NetworkUtils.NetworkType;

public abstract class NetworkTypeSwitchMap {

    public static final int[] $SwitchMap$com$blankj$utilcode$util$NetworkUtils$NetworkType;

    static {
        // Sized by the enum's values at runtime; every type not assigned below stays 0, which
        // matches no numbered case.
        int[] switchMap = new int[NetworkType.values().length];
        try {
            // Each entry is guarded on its own, so a constant missing from the enum at runtime
            // throws NoSuchFieldError only for its own line and the rest of the table is still
            // filled.
            switchMap[NetworkType.NETWORK_WIFI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[NetworkType.NETWORK_2G.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[NetworkType.NETWORK_3G.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[NetworkType.NETWORK_4G.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[NetworkType.NETWORK_5G.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$blankj$utilcode$util$NetworkUtils$NetworkType = switchMap;
    }
}
