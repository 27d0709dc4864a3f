package com.cyritix.froobly.mad.function.clean.tiktok;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

import androidx.annotation.NonNull;

import com.cyritix.froobly.mad.function.appusage.AppUsageDispatcher;

import kotlin.Lazy;
import kotlin.i_2;
import kotlin.text.r_2;

import logging.Logger;
import video.VideoItem;

/**
 * Holds the fixed table of scan directories and the registered scan listeners.
 */
public final class TikTokCleanManager {

    public static final ArrayList<CleanPath> cleanPaths = new ArrayList();

    /**
     * Holds the monitor of the "scan" string literal while delivering the list. String literals
     * are interned, so this is the same lock scanDirectory takes, and delivery cannot interleave
     * with per-file notification.
     */
    public static final void notifyListeners(TikTokCleanManager manager, final ArrayList<VideoItem> result) {
        synchronized ("scan") {
            for (final ScanResultListener listener : manager.listeners) {
                listener.onScanResult(result);
            }
        }
    }

    /**
     * Walks the tree depth-first, recursing into every directory. A null from listFiles
     * (unreadable directory or I/O error) is skipped. Each matching file is appended to result
     * with its length, and then listeners are notified once for that file.
     */
    public final void scanDirectory(File file, ArrayList<VideoItem> result) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File it : files) {
                    com.bumptech.glide.c.l(it, "it");
                    scanDirectory(it, result);
                }
            }
        } else {
            String str = file.getName();
            com.bumptech.glide.c.l(str, "file.name");
            if (! r_2.Q(str, ".mp4", false)) {
                return;
            } else {
                TikTokType type = TikTokType.VIDEO;
                String str2 = file.getAbsolutePath();
                com.bumptech.glide.c.l(str2, "file.absolutePath");
                VideoItem videoInfo = new VideoItem(type, str2, file, file.length());
                result.add(videoInfo);
                synchronized ("scan") {
                    // every registered listener only logs the newly found video here
                    Iterator<ScanResultListener> iterator = listeners.iterator();
                    // The loop runs once per registered listener, so the log dispatch repeats for
                    // each one. The listener objects themselves are never called here.
                    while (iterator.hasNext()) {
                        iterator.next();
                        for (AppUsageDispatcher dispatcher : Logger.dispatchers) {
                            ((ThreadLocal) dispatcher.target).set("TitTokCleanViewModel");
                        }
                        AppUsageDispatcher.dispatchAll(new Object[0]);
                    }
                }
            }
        }
    }

    static {
        if (!cleanPaths.isEmpty()) {
            cleanPaths.clear();
        }
        // One package may map to several directories. Entries keep the order in which they are
        // added.
        cleanPaths.add(new CleanPath("com.ss.android.ugc.trill", "android/data/com.ss.android.ugc.trill/cache"));
        cleanPaths.add(new CleanPath("com.zhiliaoapp.musically", "android/data/com.zhiliaoapp.musically/files/localvideos"));
        cleanPaths.add(new CleanPath("com.zhiliaoapp.musically", "android/data/com.zhiliaoapp.musically/cache"));
        cleanPaths.add(new CleanPath("com.zhiliaoapp.musically", "android/data/com.zhiliaoapp.musically/files"));
        cleanPaths.add(new CleanPath("com.zhiliaoapp.musically", "/DCIM/Camera"));
    }

    @NonNull
    public final LinkedHashSet<ScanResultListener> listeners = new LinkedHashSet();

    @NonNull
    public final LinkedHashSet pendingListeners = new LinkedHashSet();

    public static final Lazy sInstance$delegate = i_2.d(TikTokCleanManager$Companion$sInstance$2.INSTANCE);
}
