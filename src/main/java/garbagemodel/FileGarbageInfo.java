package garbagemodel;

import android.graphics.drawable.Drawable;

import scanmodel.GarbageInfo;

/**
 * A single junk file (an APK, a log); icon is the APK's icon when it has one.
 */
public final class FileGarbageInfo extends GarbageInfo {
    public Drawable icon;

    public FileGarbageInfo(String name, String path, long size, Drawable icon) {
        super(name, path, size);
        this.icon = icon;
    }
}
