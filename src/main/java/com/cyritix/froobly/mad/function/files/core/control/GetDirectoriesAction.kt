/*
 * Takes the stored folder list, rescans each folder on disk and updates or drops its stored
 * record, then adds folders that only the media helper knows about. After that it saves the
 * media-store markers and starts the follow-up URI and APK scans. Media lists are saved by jobs on
 * the shared ScanThreadPool executor, and provider.activeScanCount counts the jobs still in
 * flight. The method polls until that counter is back at zero before writing the markers, so the
 * markers are stored only after the queued saves have finished. It writes provider.lastScanMillis
 * and provider.scanStartMillis as they stand, and SetupLatestMediaIdAction sets both before it
 * lists folders into this action.
 */
package com.cyritix.froobly.mad.function.files.core.control

import android.provider.MediaStore

import com.cyritix.froobly.mad.function.files.core.extensions.FileExtensions
import com.cyritix.froobly.mad.function.files.core.models.Medium
import com.cyritix.froobly.mad.function.files.core.utils.ScanThreadPool
import com.simplemobiletools.commons.extensions.isPathOnOTG
import com.simplemobiletools.commons.extensions.isPathOnSD

import app.common.AppNodes
import entities.StorageItem
import logging.DebugLog
import prefs.PrefStoreEditor

import java.util.ArrayList
import java.util.HashMap

/** 拿到目录列表后：扫描每个目录中的媒体并更新目录信息，之后保存最新媒体 id 并触发按 URI 扫描和 APK 扫描 */
internal class GetDirectoriesAction(private val provider: FileDataProvider) : (ArrayList<StorageItem>) -> Unit {
    override fun invoke(folders: ArrayList<StorageItem>) {
        var folders = folders
        val instance = provider
        val context = instance.appContext
        val tempPath = FileExtensions.fileStore(context).prefs.getString("temp_folder_path", "")!!


        // When a temp folder path is set, the temp folder is put first as a fresh item with zero
        // counts so that it gets scanned like a stored folder. Its accentColor is 2 on SD, 3 on
        // OTG, and 1 otherwise.
        if (tempPath.isNotEmpty()) {
            val tempFolderItem = StorageItem(folderPath = tempPath, thumbnail = "", label = tempPath.substringAfterLast('/'), mediaCount = 0, lastModifiedMillis = 0L, dateTakenMillis = 0L, totalSizeBytes = 0L, accentColor = if (context.isPathOnSD(tempPath)) 2 else if (context.isPathOnOTG(tempPath)) 3 else 1, mediaTypeFlags = 0, sortValue = "")
            val updatedFolders = ArrayList<StorageItem>()
            updatedFolders.add(tempFolderItem)
            updatedFolders.addAll(folders)
            folders = updatedFolders
        }

        val scanCount = instance.activeScanCount
        val mediaHelper = instance.mediaHelper

        // This is a working copy of the list: empty folders are removed from it and new folders
        // are added to it. The item objects are shared with the caller's list and get updated in
        // place.
        val dbMap = ArrayList<StorageItem>()
        dbMap.addAll(folders)

        // These collections are created once and passed to every scanFolder and buildItem call in
        // both loops, rather than being made per folder.
        val duplicateMap = HashMap<String, Medium>()
        val store = FileExtensions.fileStore(context)
        val set = store.excludedPaths()
        val excludedMedium = ArrayList<Medium>()
        val filteredMap = HashMap<String, Medium>()
        // This value is read so that the temp folder is never put on the removal list, even when
        // its scan is empty.
        val tempFolderPathRef = FileExtensions.fileStore(context).prefs.getString("temp_folder_path", "")!!
        val emptyFolders = ArrayList<String>()
        val scanResults = ArrayList<Medium>()
        val savedFolderSet = FileExtensions.fileStore(context).mediaFolders()
        try {
            dbMap.forEach { folderItem: StorageItem ->

                val entry1 = FileExtensions.fileStore(context).folderFlags(folderItem.folderPath)
                val entry2 = FileExtensions.fileStore(context).folderFlagsExtra(folderItem.folderPath)
                // A flag is set when any of its bits is set. For example, with entry1 = 10 and the
                // other values at 0, bit 8 makes includeHidden true, and bit 2 makes
                // includeNoMedia true as well.
                val includeHidden =
                    (FileExtensions.fileStore(context).globalFlags() and 8) != 0 || (entry1 and 8) != 0 || (entry2 and 4) != 0 || (entry2 and 0x80) != 0
                val includeNoMedia =
                    (FileExtensions.fileStore(context).globalFlags() and 2) != 0 || (entry1 and 2) != 0 || (entry2 and 2) != 0 || (entry2 and 0x40) != 0
                val scanResult = mediaHelper.scanFolder(folderItem.folderPath, includeHidden, includeNoMedia, true, excludedMedium, filteredMap, duplicateMap)
                val itemToUse: StorageItem
                // An empty result queues the folder for removal, except for the temp folder. In
                // that case the item itself is used, so the change check below compares the item
                // with its own copy.
                if (scanResult.isEmpty()) {
                    if (folderItem.folderPath != tempFolderPathRef) {
                        emptyFolders.add(folderItem.folderPath)
                    }
                    itemToUse = folderItem
                } else {
                    itemToUse = FileExtensions.buildItem(
                        context, folderItem.folderPath, scanResult,
                        savedFolderSet, "", set, true,  scanResults)
                }
                // Fields are copied onto the existing item rather than replacing it, so dbMap
                // keeps the same objects. folderPath and accentColor keep their old values.
                if (folderItem.copy() != itemToUse) {
                    folderItem.thumbnail = itemToUse.thumbnail
                    folderItem.label = itemToUse.label
                    folderItem.mediaCount = itemToUse.mediaCount
                    folderItem.lastModifiedMillis = itemToUse.lastModifiedMillis
                    folderItem.dateTakenMillis = itemToUse.dateTakenMillis
                    folderItem.totalSizeBytes = itemToUse.totalSizeBytes
                    folderItem.mediaTypeFlags = itemToUse.mediaTypeFlags
                    // This runs after label and totalSizeBytes have been updated, so the sort
                    // value is built from the new values.
                    val newSortValue = FileExtensions.folderTitle(context, scanResult, folderItem.folderPath, folderItem.label, folderItem.totalSizeBytes)
                    folderItem.sortValue = newSortValue
                    FileExtensions.saveItem(context, folderItem)
                    val localList =  scanResult
                    // For recycle_bin the item itself is still saved, but its media are neither
                    // queued for saving nor passed to scanChildren.
                    if (folderItem.folderPath != "recycle_bin") {
                        // The counter is raised before the job is queued; if it were raised
                        // afterwards, a fast job could decrement first and the wait loop below
                        // could see zero too early.
                        val n = scanCount.incrementAndGet()
                        DebugLog.log(n)
                        // Double-checked creation of the shared pool: the class lock keeps two
                        // threads from each creating an instance.
                        if (ScanThreadPool.instance == null) {
                            synchronized(ScanThreadPool::class.java) {
                                if (ScanThreadPool.instance == null) {
                                    ScanThreadPool.instance = ScanThreadPool()
                                }
                            }
                        }
                        ScanThreadPool.instance?.executor?.execute {
                            provider.saveMediaList(localList)
                            provider.activeScanCount.decrementAndGet()
                        }
                    }
                    if (folderItem.folderPath != "recycle_bin") {
                        // Child entries go to InsertMediaAction, which inserts only the entries
                        // that are not already in localList.
                        FileExtensions.scanChildren(context, folderItem.folderPath, InsertMediaAction(provider, localList))
                    }
                }
            }
            // Folders that came back empty are removed from the folder store and from dbMap. If
            // the media helper still lists such a folder, the pass below scans it again and adds
            // it back when it is non-empty.
            if (emptyFolders.isNotEmpty()) {
                val toRemove = ArrayList<StorageItem>()
                dbMap.forEach { folderItem2: StorageItem ->
                    if (emptyFolders.contains(folderItem2.folderPath)) {
                        toRemove.add(folderItem2)
                    }
                }
                toRemove.forEach { toRemoveItem: StorageItem ->
                    FileExtensions.folderStore(context).remove(toRemoveItem.folderPath)
                }
                dbMap.removeAll(toRemove)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The collection returned by the media helper is changed in place: paths already in dbMap
        // are removed from it, and every path left over is scanned without hidden or nomedia
        // files.
        val mediaFolders = mediaHelper.folderPaths()
        dbMap.forEach { folder4Check: StorageItem ->
            mediaFolders.remove(folder4Check.folderPath)
        }
        mediaFolders.forEach { folderPath: String ->
            val scanMediaFolder = mediaHelper.scanFolder(folderPath, false, false, true, excludedMedium,  filteredMap, duplicateMap)
            scanMediaFolder.toString()
            DebugLog.log()
            if (scanMediaFolder.isEmpty()) return@forEach
            val newFolderItem = FileExtensions.buildItem(context, folderPath, scanMediaFolder,  ArrayList(), "",set,true, scanResults)
            dbMap.add(newFolderItem)
            val n = scanCount.incrementAndGet()
            DebugLog.log(n)
            if (ScanThreadPool.instance == null) {
                synchronized(ScanThreadPool::class.java) {
                    if (ScanThreadPool.instance == null) {
                        ScanThreadPool.instance = ScanThreadPool()
                    }
                }
            }
            val executor = ScanThreadPool.instance?.executor

            // Unlike the first loop, where saveItem runs on the calling thread, here the item save
            // also runs inside the pool job.
            executor!!.execute {
                FileExtensions.saveItem(context, newFolderItem)
                provider.saveMediaList(scanMediaFolder)
                provider.activeScanCount.decrementAndGet()
            }
        }
        // Polls every 100 ms until every queued job has decremented the counter, which blocks the
        // calling thread for the whole time the saves take.
        while (scanCount.get() != 0) {
            Thread.sleep(100)
        }
        val elapsedSeconds = (System.currentTimeMillis() - instance.scanElapsedMillis) / 1000
        DebugLog.log()
        val prefs = AppNodes.libraryNode
        val editor = PrefStoreEditor(prefs)
        // Stores the two markers under the keys that SetupLatestMediaIdAction compares against
        // next time, so an unchanged media store skips this whole pass.
        editor.putLong(provider.lastScanMillis, "last_media_id")
        editor.putLong(provider.scanStartMillis, "last_media_date_id")
        editor.save()
        // The database is reloaded first, then the video, audio and image URIs are scanned with
        // types 2, 8 and 1 in that order, and the APK scan is started last.
        instance.reloadAllData()
        instance.scanFilesByUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2)
        instance.scanFilesByUri(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 8)
        instance.scanFilesByUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)
        val value = provider.apkFileScanner.value
        value.scan(context, ApkScanCallback(provider))
    }
}
