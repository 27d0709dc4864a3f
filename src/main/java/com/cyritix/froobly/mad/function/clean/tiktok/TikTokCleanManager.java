/*
 * Lazily created singleton that holds the fixed list of package and directory pairs, recursively
 * collects .mp4 files into VideoItems, and keeps two listener sets. Scan-result listeners are
 * added, removed and notified under the "scan" lock, and delete listeners under a separate
 * "delete" lock. notifyListeners hands one result list to every scan listener in registration
 * order.
 */
package com.cyritix.froobly.mad.function.clean.tiktok;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

import androidx.annotation.NonNull;

import kotlin.Lazy;
import kotlin.LazyKt;

import video.VideoItem;

public final class TikTokCleanManager {

    public static final ArrayList<CleanPath> cleanPaths = new ArrayList();

    /**
     * The lock is held while each listener runs, so addListener and removeListener wait until
     * every listener has handled the result.
     */
    public static final void notifyListeners(TikTokCleanManager manager, final ArrayList<VideoItem> result) {
        synchronized ("scan") {
            for (final ScanResultListener listener : manager.listeners) {
                listener.onScanResult(result);
            }
        }
    }

    /**
     * Depth-first walk: directories recurse into their children, and a null from listFiles
     * (unreadable directory or I/O error) skips that directory. Files are kept only when the name
     * ends in exactly ".mp4", case-sensitive, and each becomes a VIDEO item carrying its absolute
     * path, the File and its length.
     */
    public final void scanDirectory(File file, ArrayList<VideoItem> result) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File it : files) {
                    scanDirectory(it, result);
                }
            }
        } else {
            String str = file.getName();
            if (!str.endsWith(".mp4")) {
                return;
            } else {
                TikTokType type = TikTokType.VIDEO;
                String str2 = file.getAbsolutePath();
                VideoItem videoInfo = new VideoItem(type, str2, file, file.length());
                // files/localvideos lies inside files, which is scanned too: a video is listed once.
                if (result.contains(videoInfo)) return;
                result.add(videoInfo);
            }
        }
    }

    static {
        if (!cleanPaths.isEmpty()) {
            cleanPaths.clear();
        }
        // Five entries cover two packages; the musically package has four, including
        // files/localvideos, which lies inside its files entry.
        cleanPaths.add(new CleanPath("com.ss.android.ugc.trill", "android/data/com.ss.android.ugc.trill/cache"));
        cleanPaths.add(new CleanPath("com.zhiliaoapp.musically", "android/data/com.zhiliaoapp.musically/files/localvideos"));
        cleanPaths.add(new CleanPath("com.zhiliaoapp.musically", "android/data/com.zhiliaoapp.musically/cache"));
        cleanPaths.add(new CleanPath("com.zhiliaoapp.musically", "android/data/com.zhiliaoapp.musically/files"));
        cleanPaths.add(new CleanPath("com.zhiliaoapp.musically", "/DCIM/Camera"));
    }

    @NonNull
    public final LinkedHashSet<ScanResultListener> listeners = new LinkedHashSet();

    @NonNull
    public final LinkedHashSet<TikTokCleanStub> pendingListeners = new LinkedHashSet();

    /**
     * The instance is created on the first getInstance call; kotlin's lazy uses synchronized
     * initialisation by default, so concurrent first calls share one instance.
     */
    public static final Lazy<TikTokCleanManager> sInstance$delegate = LazyKt.lazy(TikTokCleanManager::new);

    private TikTokCleanManager() {
    }

    public static TikTokCleanManager getInstance() {
        return sInstance$delegate.getValue();
    }

    public final void addListener(ScanResultListener listener) {
        synchronized ("scan") {
            listeners.add(listener);
        }
    }

    public final void removeListener(ScanResultListener listener) {
        synchronized ("scan") {
            listeners.remove(listener);
        }
    }

    /**
     * Delete listeners use their own lock, so registering one does not wait for a scan
     * notification in progress.
     */
    public final void addDeleteListener(TikTokCleanStub listener) {
        synchronized ("delete") {
            pendingListeners.add(listener);
        }
    }

    public final void removeDeleteListener(TikTokCleanStub listener) {
        synchronized ("delete") {
            pendingListeners.remove(listener);
        }
    }
}
