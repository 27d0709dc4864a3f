/*
 * Computes once, at class load, three folder paths under the external storage root plus a list of
 * folder-name variants, and exposes them as static constants, so readers need no instance and no
 * setup call.
 */
package com.cyritix.froobly.mad.function.clean.whatsapp.manager;

import android.os.Environment;

import java.util.ArrayList;

import app.util.AppUtils;

abstract public class WhatsAppPaths {
    public static final String mediaDir;
    public static final String cacheDir;
    public static final String legacyMediaDir;
    public static final ArrayList mediaFolderNames;

    static {
        ArrayList subDir;
        // Built from five names, the first of them an empty string.
        subDir = AppUtils.toArrayList(new String[]{
                "",
                "FM",
                "GB",
                "Aero",
                "CooCoo"});
        String root = Environment.getExternalStorageDirectory().getPath() + "/";
        mediaDir = root + "/Android/media/com.whatsapp/WhatsApp/Media";
        cacheDir = root + "/Android/data/com.whatsapp/cache";
        legacyMediaDir = root + "/WhatsApp/Media/";
        mediaFolderNames = subDir;
    }
}
