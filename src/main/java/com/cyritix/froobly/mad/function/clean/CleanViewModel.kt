/*
 * Base view model for a clean feature that scans for files, deletes them and reports progress to
 * the UI through LiveData. Subclasses supply scanFiles, cleanFiles, the fragments and the ad
 * switch. scan() runs scanFiles on the IO dispatcher, and scanComplete must then be called with
 * the found size to move the UI on. fragmentLiveData switches screens through postFragment.
 * finishedLiveData turns true once resultReady and cleanFinished are both set.
 */
package com.cyritix.froobly.mad.function.clean

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.BaseViewModel
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.clean.result.CleanResultHeader
import com.cyritix.froobly.mad.function.clean.result.DefaultCleanResultHeader
import com.cyritix.froobly.mad.function.clean.result.TimedResult
import coroutine.scopeContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class CleanViewModel : BaseViewModel() {

    // 当前清理的文件总数
    var cleanedSize = 0L

    var scanProgress = 0

    // 是否清理完成
    var cleanFinished = false

    // 是否结果已准备好
    var resultReady = false

    //是否暂停或停止功能
    var pausedOrStopped = false

    // 是否已完成扫描
    var scanCompleted = false

    abstract fun cancelWork()

    // 开始扫描的时间
    private var scanStartTime = 0L

    abstract suspend fun cleanFiles()

    // 扫描到的文件大小
    var scannedSize = 0L

    // 状态
    val stateLiveData = MutableLiveData<Pair<Int, Int>>()

    // 清理中
    val isCleaning = MutableLiveData<Boolean>()

    // 当前的Fragment
    val fragmentLiveData = MutableLiveData<Fragment>()

    // 完成清理标志
    val finishedLiveData = MutableLiveData<Boolean>()

    // 开始扫描文件
    val scanningLiveData = MutableLiveData<Boolean>()

    // 扫描完成
    val scanCompleteLiveData = MutableLiveData<Boolean>()

    //显示广告
    val showAdLiveData = MutableLiveData<Boolean>()

    // 清理文件时用到的携程
    val serviceScope by lazy { CoroutineScope(Dispatchers.IO + scopeContext()) }

    init {
        postFragment(1)
    }

    // 功能类型
    var functionType = FunctionType.GARBAGE_CLEAN

    abstract suspend fun scanFiles()

    abstract fun getTitleResId(): Int

    open fun readCleanType(activity: Activity) {
        // A missing extra falls back to 1 and so to GARBAGE_CLEAN, as does any value other than 2
        // or 3.
        functionType = when (activity.intent.getIntExtra("clean_type", 1)) {
            2 -> FunctionType.TIKTOK_CLEAN
            3 -> FunctionType.WHAT_APPS_CLEAN
            else -> FunctionType.GARBAGE_CLEAN
        }
    }

    // 具体进入的清理Fragment是哪个
    fun postFragment(state: Int) {
        // postValue lets this run off the main thread, including from init. State 1 gives the
        // default scan fragment, 3 gives the cleaning fragment, and any other value, for example
        // 2, gives the subclass's type fragment.
        fragmentLiveData.postValue(
            when (state) {
                1 -> createDefaultFragment()
                3 -> CleanCleanFragment(this.javaClass)
                else -> createTypeFragment()
            }
        )
    }

    protected open fun createDefaultFragment(): Fragment {
        return CleanScanFragment(this.javaClass)
    }

    // 每个功能自己实现自己的类型，例如：WhatsAppClean（等）
    abstract fun createTypeFragment(): Fragment

    abstract fun isAdEnabled(): Boolean

    /**
     * 开始扫描
     */
    fun scan() {
        viewModelScope.launch(Dispatchers.IO) {
            scanningLiveData.postValue(true)
            // Stored before scanFiles so that scanComplete can measure how long the scan screen
            // has been visible.
            scanStartTime = System.currentTimeMillis()
            scanFiles()
        }
    }

    fun scanComplete(fileSize: Long) {
        println("finish scanComplete isPauseOrStopFunState:${pausedOrStopped}")
        scanCompleted = true
        scannedSize = fileSize
        viewModelScope.launch {
            // When paused or stopped, nothing is posted, although scanCompleted and scannedSize
            // were already recorded above.
            if (pausedOrStopped) return@launch
            // 扫描界面至少显示2秒
            val elapsed = System.currentTimeMillis() - scanStartTime
            // For example, a scan that finishes after 500 ms waits 1500 ms more. If scan() never
            // ran, scanStartTime is 0, so elapsed is large and no wait happens.
            if (elapsed < 2000L) {
                delay(2000 - elapsed)
            }
            scanCompleteLiveData.postValue(true)

            // An ad is posted only when isAdEnabled() returns false and the scan found a non-zero
            // size; otherwise the flow skips straight to finishing.
            if (!isAdEnabled() && fileSize > 0L) {
                println("finish scanComplete isShowScanFinishAd true")
                showAdLiveData.postValue(true)
            } else {
                println("finish finishClean() isPauseOrStopFunState:${pausedOrStopped}")
                // Checked again because the pause state may change during the delay above.
                if (!pausedOrStopped) {
                    viewModelScope.launch(Dispatchers.IO) {
                        resultReady = true
                        cleanFinished = true
                        // Both flags are set before posting, so an observer sees a ready result;
                        // the check avoids posting true again once it is already set.
                        if (finishedLiveData.value != true) {
                            finishedLiveData.postValue(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * 清理完成
     */
    fun clean2() {
        println("finish clean()")
        // serviceScope is not viewModelScope, so clearing this ViewModel does not cancel
        // cleanFiles. The result is ready once deletion has run; cleanFinished is set by the end
        // of the cleaning animation, and whichever of the two comes last posts the result.
        serviceScope.launch {
            cleanFiles()
            resultReady = true
            println("finish toResultActivity.postValue(${resultReady && cleanFinished}}  1")
            if (cleanFinished && finishedLiveData.value != true) {
                finishedLiveData.postValue(true)
            }
        }
    }

    open fun createResult(): CleanResultHeader {
        // A cleanedSize of 0 yields the default header; for example, 4096 yields a TimedResult
        // carrying 4096 and the clean-finished string.
        return if (cleanedSize <= 0L) DefaultCleanResultHeader()
        else TimedResult(
            cleanedSize,
            R.string.string_clean_finished
        )
    }

    companion object {
        /**
         * A single scope shared by all instances, separate from the per-instance serviceScope used
         * in clean2.
         */
        val serviceScope by lazy { CoroutineScope(Dispatchers.IO + scopeContext()) }
    }
}
