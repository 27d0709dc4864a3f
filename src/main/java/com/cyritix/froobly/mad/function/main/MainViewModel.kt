/*
 * Holds the home screen's file-manager state as Compose snapshot state. On creation it attaches
 * six MediaListObserver instances to FileDataProvider's LiveData streams, joins
 * SimilarPhotoCache's listeners and starts a scan, which refreshScan repeats at most once every
 * three seconds. updateMediaSize keeps the latest size per category and republishes their
 * formatted total, and onCleared removes every registration made in init.
 */
package com.cyritix.froobly.mad.function.main

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrobex.similarphoto.SimilarPhotoBean
import com.ralrobex.similarphoto.SimilarPhotoCache
import com.cyritix.froobly.mad.function.main.onScanSuccess as onScanSuccessBody
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.files.core.control.FileDataProvider
import com.cyritix.froobly.mad.function.main.utils.FunctionRouteHelper
import com.cyritix.froobly.mad.function.util.AppUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewModel : ViewModel(), SimilarPhotoCache.Listener, DefaultLifecycleObserver {

    /**
     * Latest size per category as set by updateMediaSize; each starts at 0, so categories not yet
     * reported add nothing to the total.
     */
    var lastVideoSize: Long = 0L
    var lastImageSize: Long = 0L
    var lastAudioSize: Long = 0L
    var lastDocSize: Long = 0L
    var lastDuplicateSize: Long = 0L
    var lastBigFileSize: Long = 0L
    /**
     * Epoch milliseconds when refreshScan last ran; because it starts at 0, the call from init is
     * never throttled.
     */
    var lastScanTime: Long = 0L

    val totalSizeState = mutableStateOf(AppUtil.createUsageInfo(0L, 0L, 0L))

    internal val photoPrivacyKey = "media_photo_privacy"

    private val fileControl = FileDataProvider.getInstance()

    val mediaTypeItems = mutableStateListOf(
        FileManagerFunItem(
            "media_type_image",
            R.string.assortment_phote,
            arrayListOf(1)
        ),
        FileManagerFunItem(
            photoPrivacyKey,
            R.string.privacy_photos,
            arrayListOf("null")
        ),
        FileManagerFunItem(
            "media_type_similar_image",
            R.string.assortment_photo_similar,
            arrayListOf("null")
        ),
        FileManagerFunItem(
            "media_type_video",
            R.string.assortment_video,
            arrayListOf(2)
        ),
        FileManagerFunItem(
            "media_type_audio",
            R.string.assortment_music,
            arrayListOf(8)
        ),
        FileManagerFunItem(
            "media_type_doc",
            R.string.assortment_doc,
            arrayListOf("null")
        ),
        FileManagerFunItem(
            "media_type_bigfile",
            R.string.assortment_big_file,
            arrayListOf("null")
        ),
    )

    /**
     * updateMediaSize always leaves this holding two entries, the size text and then its unit; the
     * list is empty until its first call.
     */
    val summaryTexts = mutableStateListOf<String>()

    // State of ManagerPage.kt's one-key clean page (not shown by the home screen).
    val isLoading = mutableStateOf(false)
    val cleanGarbageState = mutableStateOf(CLEAN_GARBAGE_EXIT)
    val progressValue = mutableStateOf(0f)
    val totalCacheSize = mutableStateOf(0L)
    val garbageCache = mutableStateOf(false)
    val finalSize = mutableStateOf(0L)

    /** How many files of a category the home card previews. */
    fun getShowItemSize(): Int = 4

    /**
     * These stay above init because Kotlin runs initializers in source order, and observeForever
     * needs them already assigned. Each observer holds this view model, which is why onCleared
     * removes them.
     */
    private val photoObserver = MediaListObserver(this, 0)
    private val videoObserver = MediaListObserver(this, 1)
    private val audioObserver = MediaListObserver(this, 2)
    private val documentObserver = MediaListObserver(this, 3)
    private val duplicateObserver = MediaListObserver(this, 4)
    private val bigDataObserver = MediaListObserver(this, 5)

    init {
        with(fileControl) {
            // The number given to each observer picks the category its list updates (see
            // MediaListObserver). FileDataProvider posts the videos to photoLiveData and the photos
            // to videoLiveData; position 1 feeds both the private-photo and all-photo cards.
            photoLiveData.observeForever(photoObserver)
            videoLiveData.observeForever(videoObserver)
            audioLiveData.observeForever(audioObserver)
            documentLiveData.observeForever(documentObserver)
            duplicateLiveData.observeForever(duplicateObserver)
            bigDataLiveData.observeForever(bigDataObserver)
        }
        // Joins the listeners before refreshScan starts the similar-photo scan, so callbacks from
        // that first scan can reach this instance.
        SimilarPhotoCache.getInstance().apply {
            listeners.add(this@MainViewModel)
        }
        refreshScan()
    }

    fun refreshScan() {
        // Skip when the previous scan started less than 3 seconds ago
        if (System.currentTimeMillis() - lastScanTime < 3000) {
            return
        } else {
            // Timed from the start of a scan: with lastScanTime 10000, a call at 12500 sees 2500 <
            // 3000 and returns, while a call at 13000 runs and records 13000.
            lastScanTime = System.currentTimeMillis()
        }
        fileControl.loadVideoFile()
        fileControl.loadPhotoFile()
        fileControl.loadAudioFile()
        fileControl.loadDocumentFile()
        fileControl.loadBigDataFile()
        fileControl.loadDownloadFile()
        SimilarPhotoCache.getInstance()
            .startScan(MApp.getContext())
    }

    override fun onScanStart() {
    }

    override fun onScanEnd() {
    }

    override fun onScanSuccess(groups: List<SimilarPhotoBean>) {
        // viewModelScope cancels this work once the view model is cleared, and Dispatchers.IO runs
        // it on the IO pool rather than on the thread that delivered the callback.
        viewModelScope.launch(Dispatchers.IO) {
            // The import alias makes this call reach the top-level onScanSuccess; an unqualified
            // call would pick this member override and recurse.
            onScanSuccessBody(groups)
        }
    }

    /**
     * A repeated key replaces its earlier size instead of adding to it. A key that matches no
     * branch, such as media_type_similar_image, still republishes the unchanged total.
     */
    internal fun updateMediaSize(type: String, size: Long) {
        if (type == "media_type_video") {
            lastVideoSize = size;
        }
        if (type == "media_type_image") {
            lastImageSize = size;
        }
        if (type == "media_type_audio") {
            lastAudioSize = size;
        }
        if (type == "media_type_doc") {
            lastDocSize = size;
        }
        if (type == "media_type_duplicate_file") {
            lastDuplicateSize = size;
        }
        if (type == "media_type_bigfile") {
            lastBigFileSize = size;
        }

        // For example, video 1073741824 and image 536870912 with the rest at 0 give 1610612736
        // bytes, which formatSizeBinaryParts then splits into text and unit.
        val totalSize =
            lastVideoSize + lastImageSize + lastAudioSize + lastDocSize + lastDuplicateSize + lastBigFileSize

        val (sizeText, sizeUnit) = AppUtil.formatSizeBinaryParts(totalSize, true)
        summaryTexts.run {
            // Cleared first so the list holds only the newest pair; the null fallbacks keep it at
            // exactly two entries.
            clear()
            addAll(arrayOf(sizeText ?: "", sizeUnit ?: ""))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // LiveData never removes observeForever observers on its own, so without these removals
        // the provider would keep this cleared view model reachable and updating.
        SimilarPhotoCache.getInstance()
            .listeners.remove(this)
        with(fileControl) {
            photoLiveData.removeObserver(photoObserver)
            videoLiveData.removeObserver(videoObserver)
            audioLiveData.removeObserver(audioObserver)
            documentLiveData.removeObserver(documentObserver)
            duplicateLiveData.removeObserver(duplicateObserver)
            bigDataLiveData.removeObserver(bigDataObserver)
        }
    }

    fun openFunction(context: FragmentActivity, type: FunctionType) {
        // Every function opened from the home screen goes through here with the fixed arguments
        // "home" and 112.
        FunctionRouteHelper.jumpFunctionAct(context, type, "home", 112)
    }

    companion object {
        const val CLEAN_GARBAGE_EXIT = 0
        const val CLEAN_GARBAGE_START = 1
        const val CLEAN_GARBAGE_FINISH = 2
    }
}
