package ads;

/**
 * Stand-in for the UniAds load callback, under the name the decompiled code gives it: a loader
 * reports one loaded ad or a failure ("no fill").
 */
public interface ManagerViewState {
    void onAdsResult(ExpressFragmentAdsResultImpl result);

    void onAdsFailed();
}
