/*
 * Keeps one process-wide set of LiveData lists, one per file category, and runs the background
 * jobs that index files into the Room medium table and load them back. Construction happens once,
 * through the synchronized lazy instance, and starts work only with all-files access. It queues a
 * latest-media-id setup and, at most once per two hours, a scan of the Android path. That scan
 * runs on a five-thread pool: scanDirectory saves each file and submits each subdirectory as a
 * further task, raising a shared counter first. scanAndroidPath polls that counter until it reads
 * zero, then calls reloadAllData.
 */
package com.cyritix.froobly.mad.function.files.core.control;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;

import app.util.AppUtils;

import appcontext.AppContextHolder;

import background.BackgroundRunner;

import com.cyritix.froobly.mad.MApp;
import com.cyritix.froobly.mad.function.files.core.extensions.FileExtensions;
import com.cyritix.froobly.mad.function.files.core.helpers.FileScanHelper;
import com.cyritix.froobly.mad.function.files.core.models.DuplicateFile;
import com.cyritix.froobly.mad.function.files.core.models.Medium;
import com.cyritix.froobly.mad.function.files.core.models.SelectItem;
import com.cyritix.froobly.mad.function.util.AppUtil;

import com.cyritix.froobly.mad.function.files.core.utils.ApkScanner;
import com.cyritix.froobly.mad.function.files.core.utils.FileHashes;

import dao.MediumDaoImpl;

import logging.DebugLog;

import filetype.CleanStats;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import prefs.PrefStore;
import prefs.PrefStoreEditor;

import storage.PrefStores;

public final class FileDataProvider {
    public static final Lazy<FileDataProvider> instance = LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED, FileDataProviderFactory.INSTANCE);

    public final MutableLiveData<ArrayList<Medium>> photoLiveData;
    public final MutableLiveData<ArrayList<Medium>> videoLiveData;
    public final MutableLiveData<ArrayList<Medium>> audioLiveData;
    public final MutableLiveData<ArrayList<Medium>> documentLiveData;
    public final MutableLiveData<ArrayList<Medium>> downloadLiveData;
    public final MutableLiveData<ArrayList<Medium>> duplicateLiveData;
    public final MutableLiveData<ArrayList<Medium>> apkLiveData;
    public final MutableLiveData<ArrayList<DuplicateFile>> bigDataLiveData;
    public final MutableLiveData<ArrayList<Medium>> sizeLiveData;
    public final Lazy<ApkScanner> apkFileScanner;
    public final AtomicInteger activeScanCount;
    public final AtomicInteger pendingScanCount;
    public final MApp appContext;
    public final FileScanHelper mediaHelper;

    public int scanStage;

    public long scanStartMillis;

    public long scanElapsedMillis;
    public long lastScanMillis;
    public final int scanTimeoutSeconds;
    /**
     * Runs scanFilesByUri and every directory-walk task, kept apart from the work handed to
     * BackgroundRunner.
     */
    public final ExecutorCoroutineDispatcher scanExecutor;

    public FileDataProvider() {
        this.photoLiveData = new MutableLiveData<>();
        this.videoLiveData = new MutableLiveData<>();
        this.audioLiveData = new MutableLiveData<>();
        this.documentLiveData = new MutableLiveData<>();
        this.downloadLiveData = new MutableLiveData<>();
        this.duplicateLiveData = new MutableLiveData<>();
        this.apkLiveData = new MutableLiveData<>();
        this.apkFileScanner = LazyKt.lazy(ApkScannerFactory.INSTANCE);
        this.bigDataLiveData = new MutableLiveData<>();
        new MutableLiveData();
        this.sizeLiveData = new MutableLiveData<>();
        // newFixedThreadPool keeps extra tasks in an unbounded queue. A tree with thousands of
        // folders therefore waits for the five threads, and no task is rejected.
        ExecutorService executor = Executors.newFixedThreadPool(5);
        Intrinsics.checkNotNullExpressionValue(executor, "newFixedThreadPool(5)");
        this.scanExecutor = ExecutorsKt.from(executor);

        this.activeScanCount = new AtomicInteger(0);
        this.pendingScanCount = new AtomicInteger(0);

        this.scanStage = 1;

        this.scanTimeoutSeconds = 120;

        DebugLog.log();

        this.appContext = AppContextHolder.getApp();
        Context applicationContext = this.appContext.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        this.mediaHelper = new FileScanHelper(applicationContext);

        // Without all-files access neither job is queued and the scan timestamp is left as it was.
        boolean hasAccess = AppUtils.hasAllFilesAccess(this.appContext);

        if(hasAccess) {
            // load latest media id
            BackgroundRunner.execute(new SetupLatestMediaIdAction(this));

            // only run in every 2 hours
            PrefStore store = PrefStores.library;
            // A missing key returns -1, so the first run always passes. Example: the window is
            // 2*60*60*1000 = 7,200,000 ms. With the last scan stamped at T, a construction at
            // T+7,200,000 skips and one at T+7,200,001 scans.
            long last_scan = store.getLong("last_scan_android_dir", -1);
            long current = System.currentTimeMillis();
            if ((current - last_scan) > (2 * 60 * 60 * 1000)) {
                // Stamped before the scan is queued, so the two-hour window counts from when a
                // scan started, whether or not it finished.
                PrefStoreEditor editor = new PrefStoreEditor(store);
                editor.putLong(current, "last_scan_android_dir");
                editor.apply();

                // Start scan android files
                BackgroundRunner.execute(new ScanAndroidPathAction(this));
            } else {
                DebugLog.log();
            }
        }
    }

    /**
     * The first call builds the provider under the lazy's lock, so the constructor's jobs start
     * once per process; later calls get the same object.
     */
    public static FileDataProvider getInstance() {
        return instance.getValue();
    }

    /**
     * Indexes every media-store file of the kinds the file manager lists, then reloads all lists.
     * The scan screen starts it.
     */
    public final void prepareScan() {
        BackgroundRunner.execute(() -> {
            ScanMediaAllFilesTaskKt.scanMediaAllFilesTask(this);
            return kotlin.Unit.INSTANCE;
        });
    }

    public final void scanDownloadFile() {
        BackgroundRunner.execute(new ScanDownloadFileAction(this));
    }

    public final void reloadAllData() {
        DebugLog.log();
        BackgroundRunner.execute(new ReloadAllDataAction(this));
    }

    public final void loadVideoFile() {
        BackgroundRunner.execute(new LoadVideoAction(this));
    }

    /**
     * Serializes bulk inserts from all scan threads on this provider's monitor, which insertMedium
     * shares. On failure it sleeps 100 ms while still holding the lock and tries once more. A
     * second failure is printed, the list is not saved, and nothing reaches the caller.
     */
    public final synchronized void saveMediaList(ArrayList<Medium> medium_list) {
        try {
            FileExtensions.getMediumDao(appContext).insertAll(medium_list);
        } catch (Throwable tr) {
            tr.printStackTrace();
            // retry once after a short pause
            try {
                Thread.sleep(100);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }

            try {
                FileExtensions.getMediumDao(appContext).insertAll(medium_list);
            } catch (Throwable retryError) {
                retryError.printStackTrace();
            }
        }
    }

    /**
     * Inserts one medium in an explicit Room transaction, with the same lock and single retry as
     * saveMediaList.
     */
    public final synchronized void insertMedium(Medium medium) {
        try {
            MediumDaoImpl dao = FileExtensions.getMediumDao(appContext);
            RoomDatabase roomDatabase = dao.database;
            roomDatabase.assertNotSuspendingTransaction();
            roomDatabase.beginTransaction();
            try {
                dao.insertionAdapter.insert(medium);
                // Marking success before endTransaction is what commits. If insert throws,
                // endTransaction in finally rolls it back and the outer catch starts the retry.
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
            // retry once after a short pause
            try {
                Thread.sleep(100);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }

            try {
                MediumDaoImpl dao = FileExtensions.getMediumDao(appContext);
                RoomDatabase roomDatabase = dao.database;
                roomDatabase.assertNotSuspendingTransaction();
                roomDatabase.beginTransaction();
                try {
                    dao.insertionAdapter.insert(medium);
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
            } catch (Throwable retryError) {
                retryError.printStackTrace();
            }
        }
    }

    public final void checkLastMediaChanged() {
        DebugLog.log();
        BackgroundRunner.execute(new CheckLastMediaAction(this));
    }

    /**
     * Returns at once and shares the five scan threads with any directory walk in progress.
     */
    public final void scanFilesByUri(Uri uri, int mediaType) {
        uri.toString();

        DebugLog.log();

        this.scanExecutor.getExecutor().execute(
                () -> ScanFilesByUriTaskKt.scanFilesByUriTask(this, uri, mediaType));
    }

    public final void loadDuplicateMd5Medias() {
        DebugLog.log();
        BackgroundRunner.execute(new LoadDuplicateAction(this));
    }

    public final void loadAudioFile() {
        DebugLog.log();
        BackgroundRunner.execute(new LoadAudioAction(this));
    }

    public final void loadPhotoFile() {
        DebugLog.log();
        BackgroundRunner.execute(new LoadPhotoAction(this));
    }

    public final void loadApkFile() {
        DebugLog.log();
        BackgroundRunner.execute(new LoadApkFileAction(this));
    }

    public final void loadDocumentFile() {
        DebugLog.log();
        BackgroundRunner.execute(new LoadDocumentAction(this));
    }

    public final void loadDownloadFile() {
        DebugLog.log();
        BackgroundRunner.execute(new LoadDownloadAction(this));
    }

    public final void loadBigDataFile() {
        DebugLog.log();
        BackgroundRunner.execute(new LoadBigDataAction(this));
    }

    public static final void sumMediaSizes(FileDataProvider provider, ArrayList<Medium> list) {
        Iterator iterator = list.iterator();
        long size = 0;
        while (iterator.hasNext()) {
            size += ((Medium) iterator.next()).getSize();
        }
        AppUtil.formatSize(size, true);
    }

    public static final void sumDuplicateSizes(FileDataProvider provider, ArrayList<DuplicateFile> list) {
        Iterator iterator = list.iterator();
        long size = 0;
        while (iterator.hasNext()) {
            size += ((DuplicateFile) iterator.next()).getSize();
        }
        AppUtil.formatSize(size, true);
    }


    /**
     * Deletes the stored entry of each listed medium whose path appears nowhere in runtimeMedia.
     * Paths are compared with a null-safe equals and a full inner scan, so cost grows as listed
     * size times runtime size. Example: listed a, b, c with runtime b deletes a and c, and an
     * empty runtime list deletes every listed entry.
     */
    public static final void deleteUnlistedMedia(
            FileDataProvider provider,
            ArrayList<Medium> listedMedia,
            ArrayList<Medium> runtimeMedia) {
        Iterator it = listedMedia.iterator();
        while (it.hasNext()) {
            Medium medium = (Medium) it.next();
            Iterator it2 = runtimeMedia.iterator();
            boolean exists = false;
            while (it2.hasNext()) {
                if (Intrinsics.areEqual(medium.getPath(), ((Medium) it2.next()).getPath())) {
                    exists = true;
                }
            }
            if(!exists) {
                // medium not exist anymore, delete it
                FileExtensions.deleteMediaEntry(AppContextHolder.getApp(), medium.getPath());
            }
        }
    }

    /**
     * Builds one DuplicateFile for each md5 group that still has at least two files on disk.
     * Missing files are removed from the caller's own lists, so the map is changed in place.
     */
    public static final ArrayList<DuplicateFile> buildDuplicateFiles(
            FileDataProvider provider,
            LinkedHashMap<String, ArrayList<Medium>> groupByMd5) {

        ArrayList<DuplicateFile> duplicated_medias = new ArrayList<>();
        for (Map.Entry entry : groupByMd5.entrySet()) {
            ArrayList<Medium> key = (ArrayList<Medium>) entry.getValue();

            // remove not exist anymore files
            ArrayList paths = new ArrayList();
            for (Medium media : key) {
                File file = new File(media.getPath());
                if (!file.exists()) {
                    paths.add(media);
                }
            }
            key.removeAll(paths);

            // only more than 1 files have the same md5, it's a duplicated file
            if (key.size() <= 1) continue;

            if (key.size() > 1) {
                // Oldest first, so the copy kept by a duplicate delete is the original.
                CollectionsKt.sortWith(key, (a, b) -> Long.compare(a.getModified(), b.getModified()));
            }

            // Covers every surviving copy, original included: two copies of 10 and 20 bytes give
            // 30.
            long totalSize = 0;
            for (Medium fileSize : key) {
                totalSize += fileSize.getSize();
            }

            // After the sort this is the oldest entry, and it supplies type, name and path for the
            // group.
            Object newFile = key.get(0);
            Intrinsics.checkNotNullExpressionValue(newFile, "value[0]");
            Medium newMedia = (Medium) newFile;
            ArrayList<SelectItem> selectItems = new ArrayList();

            for (Medium medium : key) {
                SelectItem item = new SelectItem(medium);
                item.setFile_md5((String) entry.getKey());
                selectItems.add(item);
            }

            try {
                File file = new File(newMedia.getPath());
                // The representative is hashed again from disk instead of reusing the map key.
                // Because add sits inside the try, a read failure here drops the whole group from
                // the result.
                String md5 = FileHashes.fileMd5(file);

                DuplicateFile virFile = new DuplicateFile(
                        newMedia.getType(),
                        newMedia.getName(),
                        totalSize,
                        false,
                        newMedia.getPath(),
                        selectItems,
                        md5);

                duplicated_medias.add(virFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return duplicated_medias;
    }

    // async
    public static final void scanAndroidPath(FileDataProvider provider, AtomicInteger atomicInteger) throws InterruptedException {
        // With a counter, this blocks the calling thread until the counter reads zero and then
        // reloads. With null it only queues the root task and returns.
        long startTime = System.currentTimeMillis();

        // rootDir.listFiles 是耗时操作，因此放在子线程中
        // 调用 scanDirectory 是轻量级操作，放在子线程即可
        if(atomicInteger != null) {
            // Counting the root task before submitting it keeps the wait loop below from reading
            // zero before that task has begun.
            int ac = atomicInteger.incrementAndGet();
            DebugLog.logCount(ac);
        }

        provider.scanExecutor.getExecutor().execute(
                () -> ScanAndroidPathTaskKt.scanAndroidPathTask(provider, atomicInteger));


        if(atomicInteger != null) {
            // Wait pool complete
            while (true) {
                // Polled once a second, so the end of a scan is seen up to a second late. An
                // interrupt during the sleep throws out of the method, and then no reload runs.
                int c = atomicInteger.get();
                if(c == 0) break;
                Thread.sleep(1000);
            }

            long cost = (System.currentTimeMillis() - startTime) / 1000;
            DebugLog.log();

            // Reload files
            provider.reloadAllData();
        }
    }

    /**
     * Lists one directory level. Files become Medium rows, each saved on its own. Subdirectories
     * go to scanExecutor as new tasks instead of recursion, so depth never grows this call stack.
     * listFiles returns null for a non-directory or an I/O error, and then nothing happens.
     */
    public static final void scanDirectory(FileDataProvider provider, File rootDir, AtomicInteger scanningCount) {
        File[] files = rootDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // A fresh list per entry means each file gets its own insert call, and a
                // subdirectory entry causes an empty save.
                ArrayList list = new ArrayList<>();
                if (file.isFile()) {
                    String title = file.getName();
                    String parentPath = file.getParent();
                    String filePath = file.getAbsolutePath();

                    long date = file.lastModified();

                    long size = file.length();

                    // get type
                    int mediumType = 2;
                    Intrinsics.checkNotNullExpressionValue(filePath, "path");
                    if(CleanStats.isImage(filePath)) {
                        mediumType = 1;
                    } else if(CleanStats.isVideo(filePath)) {
                        mediumType = 2;
                    } else if(CleanStats.isAudio(filePath)) {
                        mediumType = 8;
                    } else if(CleanStats.isDocument(filePath)) {
                        mediumType = 16;
                    } else {
                        mediumType = 32;
                    }

                    // A file named .nomedia is only logged, never stored.
                    if(!Intrinsics.areEqual(file.getName(), ".nomedia")) {
                        Medium medium = new Medium(
                                null,
                                title,
                                file.getAbsolutePath(),
                                parentPath,
                                date,
                                date,
                                size,
                                mediumType,
                                0,
                                false,
                                0,
                                "");

                        list.add(medium);
                    } else {
                        file.getName();
                        DebugLog.log();
                    }
                } else if (file.isDirectory()) {

                    // Raised before the task is queued, so the wait in scanAndroidPath cannot read
                    // zero while this subdirectory is pending. A null counter skips this
                    // bookkeeping.
                    if(scanningCount != null) {
                        int c = scanningCount.incrementAndGet();
                        DebugLog.logCount(c);
                    }

                    provider.scanExecutor.getExecutor().execute(
                            () -> ScanDirectoryTaskKt.scanDirectoryTask(provider, file, scanningCount));
                }

                provider.saveMediaList(list);
            }
        }
    }
}
