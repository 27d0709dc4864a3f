package adtype;

import androidx.fragment.app.Fragment;

import com.lbe.uniads.UniAds;

/** Stand-in for the UniAds express ad that comes as a Fragment (the Compose banners host it). */
public interface ExpressFragmentAd extends UniAds {
    Fragment getAd();
}
