package adsdk;

/** Stand-in for the UniAds load result as the speed-test dialog types it (a com.lbe.uniads.loader.d_2). */
public interface ExpressAdsResult {
}
