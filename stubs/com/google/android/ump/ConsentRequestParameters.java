package com.google.android.ump;

/** Stand-in for Google UMP's ConsentRequestParameters (built with its Builder). */
public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
