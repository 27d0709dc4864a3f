package adcallback;

/** Stand-in for the UniAds interaction callback of a shown ad. */
public interface AdShowListener {
    void onAdShow();

    /** The ad was closed. */
    default void onAdDismiss() {
    }
}
