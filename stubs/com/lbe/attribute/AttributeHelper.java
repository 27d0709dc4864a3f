package com.lbe.attribute;

import android.content.SharedPreferences;

/**
 * Stand-in for the maker's install-attribution SDK helper: {@code attribution} is the attribution
 * the SDK stored in the given preferences (null when none was received; this stand-in receives
 * none).
 */
public final class AttributeHelper {
    public final String attribution;

    public AttributeHelper(SharedPreferences prefs) {
        this.attribution = prefs.getString("attribution", null);
    }
}
