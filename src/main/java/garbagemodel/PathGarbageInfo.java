package garbagemodel;

import android.graphics.drawable.Drawable;

import scanmodel.GarbageInfo;

/**
 * A junk folder (ad residue, uninstall residue); icon is the owning app's when installed.
 */
public final class PathGarbageInfo extends GarbageInfo {
    public Drawable icon;

    public PathGarbageInfo(String name, String path, long size, Drawable icon) {
        super(name, path, size);
        this.icon = icon;
    }
}
