/*
 * Runs a staged device check for a guide screen and publishes each step to Compose state. loadData
 * seeds six rows into itemStore, copies them into a working list, then fills in one row's result
 * at a time, pushing every snapshot into items through resetData with a fixed pause between steps.
 * statusTextRes moves from checking to safe to normal as the rows fill, and isLoaded turns true
 * just before the caller's callback runs. resolveDisplayName is a separate formatter for
 * StorageItem sizes.
 */
package com.cyritix.froobly.mad.function.splash.guide

import android.content.Context
import android.os.Build
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.BaseViewModel
import com.cyritix.froobly.mad.function.util.AppUtil
import com.cyritix.froobly.mad.function.util.StorageItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NoobGuideViewModel : BaseViewModel() {

    /**
     * Read once when the view model is built, then read again at the start of loadData.
     */
    val deviceInfoState = mutableStateOf(AppUtil.getStorageUsage())

    val items = mutableStateListOf<NoobGuideBean>()

    val isLoaded = mutableStateOf(false)

    val statusTextRes = mutableIntStateOf(R.string.scan_result)

    val itemStore = NoobGuideList()

    /**
     * Pause after the first publish and after each of the six rows: 7 × 500 ms, about 3.5 s before
     * onLoadFinish runs.
     */
    val delayMillis = 500L

    /**
     * Clears the list and then refills it, so observers of items see the whole list replaced.
     * Every step passes the same initList after changing one of its entries.
     */
    private fun resetData(list: List<NoobGuideBean>) {
        viewModelScope.launch {
            items.clear()
            items.addAll(list)
        }
    }

    // Drops the fractional part unless the size is shown in GB
    fun resolveDisplayName(store: StorageItem): String {
        // The GB check uses the binary suffix, matching the binary value shown.
        val isGB = store.sizeBinary.suffix == "GB"

        // For example, a value of "12.5" with suffix "MB" becomes "12", while "12.5" with suffix
        // "GB" keeps its fraction.
        var displayName = store.sizeBinary.value

        // Keeps only the text before the first dot, so no rounding is done.
        if (isGB.not() && displayName.contains(".")) {
            displayName = displayName.split(".")[0]
        }

        return displayName
    }

    fun loadData(context: Context, onLoadFinish: () -> Unit) {
        viewModelScope.launch {

            // Refreshed here so the screen shows current storage figures for this scan.
            deviceInfoState.value = AppUtil.getStorageUsage()

            itemStore.items.add(NoobGuideBean(0, R.string.phone_model))
            itemStore.items.add(NoobGuideBean(1, R.string.system_version))
            itemStore.items.add(NoobGuideBean(2, R.string.display_screen))
            itemStore.items.add(NoobGuideBean(3, R.string.storage_usage))
            itemStore.items.add(NoobGuideBean(4, R.string.memory_usage))
            itemStore.items.add(NoobGuideBean(5, R.string.root_detection))

            // Working copy whose rows are replaced by position. The fixed indices below must
            // follow the add order above.
            val initList = itemStore.items.toMutableList()

            // Publishes all six rows without results before the first pause.
            resetData(initList)
            delay(delayMillis)

            // model
            run {
                val index = 0
                val resultId = Build.MODEL

                val oldItem = initList[index]
                // The row is replaced with a bean built by withScanResult instead of being changed
                // in place, so the list holds a new element at that index.
                initList[index] = NoobGuideBean.withScanResult(oldItem, resultId)
                resetData(initList)

                delay(delayMillis)
            }

            // Android version
            run {
                val index = 1
                val systemVersion = Build.VERSION.RELEASE
                // The release string is put into the android_version resource template.
                val resultId = context.resources.getString(R.string.android_version, systemVersion)

                val oldItem = initList[index]
                initList[index] = NoobGuideBean.withScanResult(oldItem, resultId)
                resetData(initList)

                delay(delayMillis)
            }

            // Display Screen
            run {
                val index = 2
                val windowSize = getScreenSize(context)
                // Joins the first two entries of getScreenSize with "*", giving for example
                // "1080*2400".
                val resultId = "${windowSize[0]}*${windowSize[1]}"

                val oldItem = initList[index]
                initList[index] = NoobGuideBean.withScanResult(oldItem, resultId)
                resetData(initList)
                // The status text changes only after the third row is filled.
                statusTextRes.intValue = R.string.checking
                delay(delayMillis)
            }

            // Storage
            run {
                val index = 3
                val deviceInfo = AppUtil.getStorageUsage()
                // Shows used over total in the binary unit form, each part taken from the
                // StorageItem's sizeBinary.
                val resultId = "${deviceInfo.use.sizeBinary}/${deviceInfo.total.sizeBinary}"

                val oldItem = initList[index]
                initList[index] = NoobGuideBean.withScanResult(oldItem, resultId)
                resetData(initList)
                statusTextRes.intValue = R.string.safe
                delay(delayMillis)
            }

            // RAM
            run {
                val index = 4
                val ramInfo = AppUtil.getMemoryUsage()
                val resultId = "${ramInfo.use.sizeBinary}/${ramInfo.total.sizeBinary}"

                val oldItem = initList[index]
                initList[index] = NoobGuideBean.withScanResult(oldItem, resultId)
                resetData(initList)
                statusTextRes.intValue = R.string.normal
                delay(delayMillis)
            }

            // Root
            run {
                val index = 5
                // This row is filled with the result_clean_title string.
                val resultId = context.resources.getString(R.string.result_clean_title)

                val oldItem = initList[index]
                initList[index] = NoobGuideBean.withScanResult(oldItem, resultId)
                resetData(initList)
                delay(delayMillis)
            }
            // Set only after the last pause, so the callback sees the loaded state.
            isLoaded.value = true
            onLoadFinish.invoke()
        }
    }
}
