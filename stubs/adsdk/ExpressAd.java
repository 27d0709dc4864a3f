package adsdk;

import android.view.View;

/** Stand-in for the UniAds express ad under its other decompiled name; getAdView() is getAdsView(). */
public interface ExpressAd extends ads.ExpressAd {
    default View getAdView() {
        return getAdsView();
    }
}
