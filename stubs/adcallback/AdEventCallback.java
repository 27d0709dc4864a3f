package adcallback;

/**
 * Stand-in for the ad-event tracking callback the app registers on a standalone ad. The stand-in
 * SDK shows no ad, so there is no event to report.
 */
public class AdEventCallback implements AdShowListener {
    @Override
    public void onAdShow() {
    }
}
