/*
 * Groups the database's duplicate candidates by the fileMd5 of each path and keeps only groups
 * with two or more files. It posts the built result to bigDataLiveData and then sums its sizes,
 * using the same grouping as ReloadAllDataAction.
 */
package com.cyritix.froobly.mad.function.files.core.control

import com.cyritix.froobly.mad.function.files.core.extensions.FileExtensions
import com.cyritix.froobly.mad.function.files.core.models.Medium
import com.cyritix.froobly.mad.function.files.core.utils.fileMd5

import logging.DebugLog

import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap

/** 重复文件扫描：从 DB 取文件 → 计算 md5 → 分组 → 推送 bigDataLiveData */
internal class LoadDuplicateAction(private val provider: FileDataProvider) : () -> Unit {
    override fun invoke() {
        // Any exception in the pass abandons it completely, and then nothing is posted.
        try {

            var startTime = System.currentTimeMillis()
            val fileList = FileExtensions.mediaDatabase(provider.appContext).duplicates()

            // LinkedHashMap keeps the groups in the order in which each group's first file came
            // from the database.
            val duplicateGroupMap = LinkedHashMap<String, ArrayList<Medium>>()

            for (item in fileList) {
                val file = File(item.path)
                // An MD5 is computed for every candidate, one after another on this thread, before
                // any grouping result exists.
                val md5 = fileMd5(file)
                val arrayList = duplicateGroupMap[md5]
                if (arrayList != null) {
                    arrayList.add(item)
                } else {
                    val arrayList2 = ArrayList<Medium>()
                    arrayList2.add(item)
                    duplicateGroupMap[md5] = arrayList2
                }
            }
            var endTime = System.currentTimeMillis()
            var duration = (endTime - startTime) / 1000
            DebugLog.log()
            val filteredGroupMap = LinkedHashMap<String, ArrayList<Medium>>()
            for ((key, arrayList3) in duplicateGroupMap) {
                // For example, paths A, B and C with hashes h1, h1 and h2 form the groups h1=[A,B]
                // and h2=[C]; only h1 is kept.
                if (arrayList3.size > 1) {
                    filteredGroupMap.put(key, arrayList3)
                }
            }
            val duplicateFiles = FileDataProvider.buildDuplicateFiles(provider, filteredGroupMap)
            provider.bigDataLiveData.postValue(duplicateFiles)
            endTime = System.currentTimeMillis()
            duration = (endTime - startTime) / 1000
            DebugLog.log()
            // Sizes are summed after the post, so the list can reach observers before its total is
            // ready.
            FileDataProvider.sumDuplicateSizes(provider, duplicateFiles)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
