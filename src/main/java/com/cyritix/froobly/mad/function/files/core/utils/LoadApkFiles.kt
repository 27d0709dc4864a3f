/*
 * Finds APK files in shared storage through the MediaStore and builds an ApkFileInfo for each one
 * that parses as a package archive. The query gathers paths in order of most recent modification
 * first. Each path is then parsed by the passed PackageManager and again by the app's own one, and
 * a record is built from the first parse's icon, label, version, file size, timestamp and
 * installed state. A scan hook runs once after the loop, before the list is returned.
 */
package com.cyritix.froobly.mad.function.files.core.utils

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.provider.MediaStore
import com.cyritix.froobly.mad.MApp
import hooks.ScanHooks
import model.ApkFileInfo
import java.io.File

suspend fun loadApkFiles(packageManager: PackageManager): List<ApkFileInfo> {
    val fileList2 = mutableListOf<ApkFileInfo>()
    val installedPackages = packageManager.getInstalledPackages(0)
    // Only package names are kept, so an archive counts as installed when any version of its
    // package is present.
    val installedPackageNames = installedPackages.map { it.packageName }
    val tableUrl = MediaStore.Files.getContentUri("external")
    val columns = arrayOf(
        MediaStore.Files.FileColumns.DATA,
        MediaStore.Files.FileColumns.TITLE,
        MediaStore.Files.FileColumns.MIME_TYPE
    )
    // This LIKE pattern keeps rows whose stored path ends in .apk.
    val selection = "_data LIKE '%.apk'"
    val sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED
    val filePathList = mutableListOf<String>()
    MApp.instance.contentResolver.query(
        tableUrl,
        columns,
        selection,
        null,
        sortOrder
    )?.let { cursor ->
        if (cursor.moveToLast()) {
            // The query sorts by ascending modification date, so starting from the last row and
            // stepping back yields the newest files first.
            do {
                val filePath =
                    cursor.getString(0)
                val fileName =
                    cursor.getString(1)
                val fileType =
                    cursor.getString(2)
                filePathList.add(filePath)
            } while (cursor.moveToPrevious())
        }
        cursor.close()
    }
    filePathList.forEach {
        val file = File(it)

        // A parse that throws is logged and handled like a null result, so that file is skipped.
        val packageInfo: PackageInfo? = try {
            packageManager.getPackageArchiveInfo(it, PackageManager.GET_ACTIVITIES)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (packageInfo != null) {
            val apkAppInfo = packageInfo.applicationInfo ?: return@forEach
            // Pointing both source paths at the archive lets loadIcon and loadLabel read resources
            // from the uninstalled file.
            apkAppInfo.sourceDir = it
            apkAppInfo.publicSourceDir = it
            // archives the app's own package manager cannot parse are skipped
            val appInfo = MApp.instance.packageManager.getPackageArchiveInfo(
                it,
                PackageManager.GET_ACTIVITIES
            )?.applicationInfo?.apply {
                this.sourceDir = it
                this.publicSourceDir = it
            } ?: return@forEach
            fileList2.add(
                ApkFileInfo(
                    apkAppInfo.loadIcon(packageManager),
                    it,
                    apkAppInfo.loadLabel(packageManager).toString(),
                    packageInfo.versionCode,
                    packageInfo.versionName,
                    file.length(),
                    file.lastModified(),
                    packageInfo.packageName,
                    installedPackageNames.contains(packageInfo.packageName)
                )
            )
        }
    }
    // Runs even when no APK was found.
    ScanHooks.onApkScanFinished()
    return fileList2
}
