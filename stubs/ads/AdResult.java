package ads;

/**
 * Stand-in for the UniAds load result as the banner and native callbacks type it; the object is a
 * com.lbe.uniads.loader.d_2.
 */
public interface AdResult {
}
