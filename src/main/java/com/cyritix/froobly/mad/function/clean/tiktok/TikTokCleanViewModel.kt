/*
 * Backs the TikTok clean screen by working through the shared TikTokCleanManager. The view model
 * registers its scan listener and delete listener with the manager on creation and removes both in
 * onCleared, so the manager keeps no reference to it after it is cleared. Scanning reports
 * scannedBytes to scanComplete once scanVideo returns. Cleaning deletes the selected videos and
 * stores their count in scanProgress, which createResult then reads.
 */
package com.cyritix.froobly.mad.function.clean.tiktok

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.clean.CleanCooldown
import com.cyritix.froobly.mad.function.clean.CleanViewModel
import com.cyritix.froobly.mad.function.clean.result.CleanResultHeader
import com.cyritix.froobly.mad.function.clean.result.DefaultCleanResultHeader
import com.cyritix.froobly.mad.function.clean.result.PairCountResult
import video.VideoItem
import prefs.PrefStoreEditor

class TikTokCleanViewModel : CleanViewModel() {


    val scanListener: ScanResultListener
    val deleteListener: TikTokCleanStub

    @JvmField
    val videos = MutableLiveData<List<VideoItem>>()

    @JvmField
    var scannedBytes = 0L
    @JvmField
    var freedBytes = 0L
    override fun createTypeFragment(): Fragment {
        return TikTokCleanDisplayFragment()
    }

    init {
        scanListener = ScanResultListener(this)
        deleteListener = TikTokCleanStub()
        TikTokCleanManager.getInstance().run {
            addListener(scanListener)
            addDeleteListener(deleteListener)
        }
    }

    override fun createResult(): CleanResultHeader {
        // A count of zero or less, for example when nothing was deleted, gives the default header.
        // Three deleted videos give a count result of 3 with the file label.
        return if (scanProgress <= 0) {
            DefaultCleanResultHeader()
        } else {
            PairCountResult(scanProgress, R.string.file)
        }
    }

    override fun isAdEnabled(): Boolean {
        return false
    }

    override fun getTitleResId() = R.string.tiktok

    override suspend fun cleanFiles() {
        // If the video list is null, cleaning stops without deleting anything or changing
        // scanProgress. Items that are equal collapse into one entry in the set, so they are
        // counted once.
        val selectVideos = videos.value?.filter { it.selected }?.toSet() ?: return
        TikTokCleanManager.getInstance().deleteVideo(selectVideos)
        scanProgress = selectVideos.size
    }

    override suspend fun scanFiles() {
        TikTokCleanManager.getInstance().scanVideo()
        scanComplete(scannedBytes)
    }

    override fun onCleared() {
        super.onCleared()
        TikTokCleanManager.getInstance().run {
            removeListener(scanListener)
            removeDeleteListener(deleteListener)
        }
    }

    override fun cancelWork() {
        // remember when the TikTok clean last ran
        val editor = PrefStoreEditor(CleanCooldown.cooldownPrefs)
        editor.putLong(System.currentTimeMillis(), "cd_time_tiktok")
        editor.save()
    }

}
