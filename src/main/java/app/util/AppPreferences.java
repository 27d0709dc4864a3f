/*
 * Marker type that is exactly a SharedPreferences, adding no members of its own.
 */
package app.util;

import android.content.SharedPreferences;

public interface AppPreferences extends SharedPreferences {
}
