package tracking;

/** The base of the app's tracking events (function.track.TrackEvent). */
public abstract class TrackEventBase {
}
