package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdError: the app builds one from a code, a message and a domain, and reads none back. */
public class AdError {

    public AdError(int code, String message, String domain) {
    }
}
