package ads;

import android.view.View;

import com.lbe.uniads.UniAds;

/** Stand-in for the UniAds express (banner / native) ad: a View to put in the page. */
public interface ExpressAd extends UniAds {
    View getAdsView();
}
