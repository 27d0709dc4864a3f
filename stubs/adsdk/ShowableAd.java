package adsdk;

import android.app.Activity;

import com.lbe.uniads.UniAds;

import adcallback.AdShowListener;

/** Stand-in for the UniAds standalone (full-screen) ad: register a listener, then show it. */
public interface ShowableAd extends UniAds {
    void registerCallback(AdShowListener listener);

    void show(Activity activity);
}
