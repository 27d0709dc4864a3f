package com.global.ads.internal;

/** Stand-in for the maker's ad SDK home-key receiver: the kind of key press it reports. */
public final class HomeKeyReceiver {
    private HomeKeyReceiver() {
    }

    public enum HomeKeyType { HOME }
}
