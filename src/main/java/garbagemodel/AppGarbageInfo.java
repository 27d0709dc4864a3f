package garbagemodel;

import android.graphics.drawable.Drawable;

import scanmodel.GarbageInfo;

/**
 * An app's cache folder; icon is the app's icon.
 */
public final class AppGarbageInfo extends GarbageInfo {
    public Drawable icon;

    public AppGarbageInfo(String name, String path, long size, Drawable icon) {
        super(name, path, size);
        this.icon = icon;
    }
}
