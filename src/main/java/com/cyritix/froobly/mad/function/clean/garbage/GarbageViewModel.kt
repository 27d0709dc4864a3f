package com.cyritix.froobly.mad.function.clean.garbage

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callback.ScanCallback
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.clean.CleanCooldown
import com.cyritix.froobly.mad.function.clean.CleanViewModel
import com.ralrobex.garbagescanner.AdGarbageScannerFactory
import com.ralrobex.garbagescanner.ApkFileScannerFactory
import com.ralrobex.garbagescanner.AppCacheScannerFactory
import com.ralrobex.garbagescanner.NormalGarbageScannerFactory
import com.ralrobex.garbagescanner.UnloadResidueScannerFactory
import garbagemodel.GarbageGroupItem
import j5.AppContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.PrefStoreEditor
import scanmodel.GarbageInfo
import java.io.File
import java.util.concurrent.atomic.AtomicLong

/**
 * Junk clean: runs the five garbage scanners (app cache, ad residue, uninstall residue, install
 * packages, rubbish) into one list of groups, deletes what is checked, and starts the 10-minute
 * cooldown (cd_time_garbage) when the flow ends.
 */
class GarbageViewModel : CleanViewModel() {

    /** Bytes met so far by the running scan. */
    class Usage {
        val totalSize = AtomicLong()
    }

    private val usage = Usage()

    private val scanners by lazy {
        listOf(
            AppCacheScannerFactory(),
            AdGarbageScannerFactory(),
            UnloadResidueScannerFactory(),
            ApkFileScannerFactory(),
            NormalGarbageScannerFactory(),
        )
    }

    // 扫描到的可清理大小，扫描结束时设置
    val cleanSize = MutableLiveData<Long?>()

    val totalSize = MutableLiveData(0L)

    @JvmField
    val selectedSize = MutableLiveData(0L)

    // 分组列表；garbageGroups 与 groupList 是同一个 LiveData
    @JvmField
    val groupList = MutableLiveData<List<GarbageGroupItem>>()

    val garbageGroups: MutableLiveData<List<GarbageGroupItem>>
        get() = groupList

    // 扫描页标题：正在扫描的文件
    val titleData = MutableLiveData<String>()

    val scanFinished = MutableLiveData<Boolean>()

    val iconLiveData = MutableLiveData<Int>()

    fun getUsage() = usage

    fun setTotalSize(size: Long) {
        totalSize.postValue(size)
    }

    override fun createDefaultFragment(): Fragment = GarbageScanFragment()

    override fun createTypeFragment(): Fragment = GarbageDisplayFragment()

    override fun getTitleResId() = R.string.junk_clean

    override fun isAdEnabled(): Boolean = false

    override suspend fun scanFiles() = coroutineScope {
        usage.totalSize.set(0)
        val groups = ArrayList<GarbageGroupItem>()
        val callback = object : ScanCallback {
            override fun onScan(path: String, size: Long) {
                usage.totalSize.addAndGet(size)
                titleData.postValue(path)
            }

            override fun onResult(group: GarbageGroupItem) {
                groups.add(group)
            }
        }
        val context = AppContextHolder.getAppContext()
        for (scanner in scanners) {
            scanner.scan(this, context, callback)
        }
        val total = groups.sumOf { it.size }
        // Posted before scanComplete, so the display page finds them when it is shown.
        groupList.postValue(groups)
        totalSize.postValue(total)
        selectedSize.postValue(total)
        cleanSize.postValue(total)
        scanFinished.postValue(true)
        scanComplete(total)
    }

    /** Sets every child of a group to [checked] off the main thread, then calls [onChanged] on it. */
    fun setChildListCheckedState(children: List<GarbageInfo>, checked: Boolean, onChanged: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            children.forEach { it.checked = checked }
            withContext(Dispatchers.Main) { onChanged() }
        }
    }

    override suspend fun cleanFiles() {
        var freed = 0L
        for (group in groupList.value.orEmpty()) {
            for (item in group.children) {
                if (item.checked && File(item.path).deleteRecursively()) freed += item.size
            }
        }
        cleanedSize = freed
    }

    override fun cancelWork() {
        scanners.forEach { it.cancel() }
        // remember when the junk clean last ran
        PrefStoreEditor(CleanCooldown.cooldownPrefs).putLong(System.currentTimeMillis(), "cd_time_garbage").apply()
    }

    override fun onCleared() {
        super.onCleared()
        scanners.forEach { it.cancel() }
    }
}
