package ads;

import adsdk.ShowableAd;

/**
 * Stand-in for the UniAds load result (see com.lbe.uniads.loader.d_2) as the splash and the load
 * callbacks see it: get() the standalone ad, recycle() it when it is not shown.
 */
public interface ExpressFragmentAdsResultImpl {
    ShowableAd get();

    void recycle();
}
