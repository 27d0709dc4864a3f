package preferences;

import app.common.AppNodes;

/** Flags of the "common" store read without an instance (the file manager's tip flags). */
public final class PrefStore {

    private PrefStore() {
    }

    public static boolean getBoolean(String key, boolean def) {
        return AppNodes.commonNode.getBoolean(key, def);
    }
}
