/*
 * Reads and writes boolean flags in AppNodes.commonNode, with each write going through its own
 * PrefStoreEditor.
 */
package node;

import app.common.AppNodes;
import prefs.PrefStoreEditor;

/** Boolean flags of the "common" store, the same as CleanNotificationUtils.get/setBooleanPref. */
public final class BaseNode {

    private BaseNode() {
    }

    public static boolean getBooleanPref(String key, boolean def) {
        return AppNodes.commonNode.getBoolean(key, def);
    }

    public static void setBooleanPref(String key, boolean value) {
        PrefStoreEditor editor = new PrefStoreEditor(AppNodes.commonNode);
        editor.putBoolean(key, value);
        // apply writes to disk in the background, while save() would commit at once and return the
        // result.
        editor.apply();
    }
}
