package adimpl;

import adsdk.ShowableAd;

/** Stand-in for the UniAds base ad class; putExtra(value, key) is its addExtra. */
public abstract class BaseAdImpl implements ShowableAd {
    public void putExtra(String value, String key) {
        addExtra(value, key);
    }
}
