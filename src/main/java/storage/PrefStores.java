package storage;

import app.common.AppNodes;

/** The "common" and "library_app" stores of AppNodes, under the names FCM and the file scan read. */
public final class PrefStores {

    public static final prefs.PrefStore common = AppNodes.commonNode;

    public static final prefs.PrefStore library = AppNodes.libraryNode;

    private PrefStores() {
    }
}
