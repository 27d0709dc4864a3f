package com.lbe.uniads;

/**
 * Stand-in for the maker's ad SDK (UniAds): the base type of a loaded ad and the two ad styles a
 * page loader can be created for. This stand-in never loads an ad, so no AdsType is listed.
 */
public interface UniAds {

    enum AdsApiStyle { EXPRESS_ADS, STANDALONE_ADS }

    enum AdsType { }

    AdsType getAdsType();

    /** Tags the ad with a value (for example the page name) before it is shown. */
    void addExtra(String value, String key);
}
