package com.lbe.uniads.loader;

import com.lbe.uniads.UniAds;

import adsdk.ExpressAdsResult;
import adsdk.ShowableAd;
import ads.AdResult;
import ads.ExpressFragmentAdsResultImpl;

/**
 * Stand-in for the UniAds load result (R8 name {@code d_2}): holds one loaded ad until it is
 * recycled. The code also sees it as ads.AdResult, adsdk.ExpressAdsResult and
 * ads.ExpressFragmentAdsResultImpl. The stand-in loader never fills, so none is made here.
 */
public final class d_2 implements AdResult, ExpressAdsResult, ExpressFragmentAdsResultImpl {
    private UniAds ad;

    public d_2(UniAds ad) {
        this.ad = ad;
    }

    /** The loaded ad, or null once recycled. */
    public UniAds a() {
        return ad;
    }

    /** Releases the ad. */
    public void b() {
        ad = null;
    }

    @Override
    public ShowableAd get() {
        return (ShowableAd) a();
    }

    @Override
    public void recycle() {
        b();
    }
}
