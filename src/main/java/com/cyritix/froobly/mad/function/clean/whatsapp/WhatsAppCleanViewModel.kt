package com.cyritix.froobly.mad.function.clean.whatsapp

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.clean.CleanCooldown
import com.cyritix.froobly.mad.function.clean.CleanViewModel
import com.cyritix.froobly.mad.function.clean.whatsapp.manager.WhatsAppGroup
import com.cyritix.froobly.mad.function.clean.whatsapp.manager.WhatsAppScanHolder
import java.io.File

/**
 * WhatsApp media clean: scans with WhatsAppScanner, deletes the selected files, and starts the
 * 10-minute cooldown (cd_time_whatsapp) when the flow ends.
 */
class WhatsAppCleanViewModel : CleanViewModel() {
    private val scanner = WhatsAppScanHolder().scanner

    var resultList: List<WhatsAppGroup> = emptyList()

    // 扫描到的总大小
    var totalSize = 0L

    // 已删除的大小
    var deleteSize = 0L

    // 选中的大小，列表勾选变化时更新
    val sizeLiveData = MutableLiveData<Long>()

    override fun createTypeFragment(): Fragment = WhatsAppDisplayFragment()

    override fun getTitleResId() = R.string.whatsapp_clean

    override fun isAdEnabled(): Boolean = false

    override suspend fun scanFiles() {
        resultList = scanner.scan()
        totalSize = resultList.sumOf { it.size }
        // Set before scanComplete, so the display page finds it when it is shown.
        sizeLiveData.postValue(resultList.sumOf { it.selectedSize })
        scanComplete(totalSize)
    }

    override suspend fun cleanFiles() {
        var freed = 0L
        for (item in resultList.flatMap { it.items }.filter { it.checked }) {
            if (File(item.path).delete()) freed += item.size
        }
        deleteSize = freed
        cleanedSize = freed
    }

    override fun cancelWork() {
        CleanCooldown.cooldownPrefs.edit().putLong("cd_time_whatsapp", System.currentTimeMillis()).apply()
    }
}
