package trackers;

/**
 * Stand-in for the maker's Facebook tracker wrapper, which the tracker factories build (no member of
 * it is called in the app). It sends nothing anywhere.
 */
public final class FacebookTrack {
}
