package com.cyritix.froobly.mad.function.main

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrobex.similarphoto.SimilarPhotoBean
import com.ralrobex.similarphoto.SimilarPhotoCache
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.files.core.control.FileDataProvider
import com.cyritix.froobly.mad.function.main.utils.FunctionRouteHelper
import com.cyritix.froobly.mad.function.util.AppUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the home screen's category cards and total-size header, fed by FileDataProvider lists and
 * similar-photo scan results.
 */
class MainViewModel : ViewModel(), SimilarPhotoCache.Listener {

    /**
     * Last byte total reported per category. A category that never reports counts as 0 in the
     * header sum.
     */
    var lastVideoSize: Long = 0L
    var lastImageSize: Long = 0L
    var lastAudioSize: Long = 0L
    var lastDocSize: Long = 0L
    var lastDuplicateSize: Long = 0L
    var lastBigFileSize: Long = 0L
    var lastScanTime: Long = 0L

    val totalSizeState = mutableStateOf(AppUtil.createUsageInfo(0L, 0L, 0L))

    private val photoPrivacyKey = "media_photo_privacy"

    private val fileControl = FileDataProvider.getInstance()

    /**
     * handleData finds cards by mediaType key. A key with no card here still updates its size
     * field but changes no card.
     */
    val mediaTypeItems = mutableStateListOf(
        MediaItem(
            "media_type_image",
            R.string.assortment_phote,
            arrayListOf(1)
        ),
        MediaItem(
            photoPrivacyKey,
            R.string.privacy_photos,
            arrayListOf("null")
        ),
        MediaItem(
            "media_type_similar_image",
            R.string.assortment_photo_similar,
            arrayListOf("null")
        ),
        MediaItem(
            "media_type_video",
            R.string.assortment_video,
            arrayListOf(2)
        ),
        MediaItem(
            "media_type_audio",
            R.string.assortment_music,
            arrayListOf(8)
        ),
        MediaItem(
            "media_type_doc",
            R.string.assortment_doc,
            arrayListOf("null")
        ),
        MediaItem(
            "media_type_bigfile",
            R.string.assortment_big_file,
            arrayListOf("null")
        ),
    )

    val summaryTexts = mutableStateListOf<String>()

    init {
        with(fileControl) {
            // The number given to each observer picks the category its list updates. Position 0
            // feeds both the private-photo and all-photo cards.
            photoLiveData.observeForever(MediaListObserver(this@MainViewModel, 0))
            videoLiveData.observeForever(MediaListObserver(this@MainViewModel, 1))
            audioLiveData.observeForever(MediaListObserver(this@MainViewModel, 2))
            documentLiveData.observeForever(MediaListObserver(this@MainViewModel, 3))
            duplicateLiveData.observeForever(MediaListObserver(this@MainViewModel, 4))
            bigDataLiveData.observeForever(MediaListObserver(this@MainViewModel, 5))
        }
        SimilarPhotoCache.getInstance().apply {
            listeners.add(this@MainViewModel)
        }
        // A first scan starts as soon as the view model is created, subject to the three-second
        // guard.
        refreshScan()
    }

    private fun handleData(
        mediaType: String,
        list: MutableList<MediaFile>?,
        cover: MediaFile?
    ) {
        // Runs on viewModelScope, so card and summary state is written on the main thread even
        // when called from the IO scan callback.
        viewModelScope.launch {
            // A null list counts as 0 bytes. For example, files of 100 and 250 bytes give 350.
            val size = list?.sumOf { it.length } ?: 0L
            updateMediaSize(mediaType, size)
            mediaTypeItems.firstOrNull { mediaType == it.mediaType }
                ?.let { item ->
                    item.selectMedia = cover
                    item.size = size
                    // In the empty or null case the description is reset only for the listed keys,
                    // so audio and similar-image keep their previous description.
                    if (list.isNullOrEmpty()) {
                        when (mediaType) {
                            photoPrivacyKey -> {
                                item.desc = MApp.getContext().getString(R.string.boost_permission_content2)
                                item.itemColor = MApp.getContext().getColor(R.color.color_content)
                            }

                            "media_type_video",
                            "media_type_image",
                            "media_type_doc",
                            "media_type_bigfile" -> {
                                item.desc = MApp.getContext().getString(R.string.empty_description)
                                item.itemColor =
                                    MApp.getContext().getColor(R.color.color_content)
                            }

                            else -> {}
                        }
                        item.title =
                             MApp.getContext().getString(
                                when (mediaType) {
                                    photoPrivacyKey -> R.string.privacy_photos_all
                                    "media_type_image" -> R.string.assortment_phote_all
                                    "media_type_video" -> R.string.assortment_video_all
                                    "media_type_audio" -> R.string.assortment_music_all
                                    "media_type_doc" -> R.string.assortment_doc_all
                                    "media_type_similar_image" -> R.string.assortment_photo_similar
                                    "media_type_bigfile" -> R.string.assortment_big_file_cleaner
                                    else -> 0
                                }
                            )

                    } else {
                        when (mediaType) {
                            photoPrivacyKey -> {
                                // Safe to index here because this branch only runs for a non-empty
                                // list.
                                item.desc = list[0].path
                                item.itemColor = MApp.getContext().getColor(R.color.color_content)
                                item.title =
                                     MApp.getContext().getString(R.string.privacy_photos_all_wArgs,
                                        AppUtil.formatSize2(size, true))

                            }

                             "media_type_similar_image" -> {
                                item.desc = list.getOrNull(0)?.path
                                // For similar photos, size holds the photo count rather than
                                // bytes. Bytes were already passed to updateMediaSize above.
                                item.size = list.size.toLong()
                                item.title =
                                     MApp.getContext().getString(R.string.assortment_photo_similar_all_) +
                                            MApp.getContext().getString(R.string.assortment_photo_similar_quantity,
                                                item.size.toInt())
                                item.itemColor = MApp.getContext().getColor(R.color.color_content)

                            }

                            else -> {
                                item.desc = list[0].path
                                item.title =
                                     MApp.getContext().getString(
                                    when (mediaType) {
                                        "media_type_image" -> R.string.assortment_phote_all_wArgs
                                        "media_type_video" -> R.string.assortment_video_all_wArgs
                                        "media_type_audio" -> R.string.assortment_music_all_wArgs
                                        "media_type_doc" -> R.string.assortment_doc_all_wArgs
                                        "media_type_bigfile" -> R.string.assortment_big_file_cleaner_all_wArgs
                                        else -> 0
                                    },AppUtil.formatSize2(size, true))
                                item.itemColor = MApp.getContext().getColor(R.color.color_content)

                            }
                        }
                    }
                }
        }
    }

    fun refreshScan() {
        // Skip when the previous scan started less than 3 seconds ago
        if (System.currentTimeMillis() - lastScanTime < 3000) {
            return
        } else {
            // The time is stored before any loading starts, so calls within 3000 ms are ignored
            // even while loads are still running.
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
        viewModelScope.launch(Dispatchers.IO) {
            // All groups are flattened into one list, so groups of 3 and 2 photos count as 5.
            val dataList = groups.flatMap { it.fileList }.toMutableList()
            handleData(
                "media_type_similar_image",
                dataList,
                dataList.getOrNull(0)
            )
        }
    }

    private class MediaListObserver(
        private val viewModel: MainViewModel,
        private val position: Int
    ) : Observer<MutableList<MediaFile>?> {
        /**
         * A null list is passed through, and handleData treats it like an empty one.
         */
        override fun onChanged(t: MutableList<MediaFile>?) {
            when (position) {
                0 -> {
                    viewModel.handleData(
                        viewModel.photoPrivacyKey,
                        t?.filter { it.isPrivate }?.toMutableList(),
                        t?.firstOrNull { it.isPrivate }
                    )
                    viewModel.handleData(
                        "media_type_image",
                        t,
                        t?.firstOrNull()
                    )
                }

                1 -> viewModel.handleData(
                    "media_type_video",
                    t,
                    t?.firstOrNull()
                )

                2 -> viewModel.handleData(
                    "media_type_audio",
                    t,
                    t?.firstOrNull()
                )

                3 -> viewModel.handleData(
                    "media_type_doc",
                    t,
                    t?.firstOrNull()
                )

                4 -> viewModel.handleData(
                    "media_type_duplicate_file",
                    t,
                    t?.firstOrNull()
                )

                5 -> viewModel.handleData(
                    "media_type_bigfile",
                    t,
                    t?.firstOrNull()
                )
            }
        }
    }

    /**
     * Each call replaces one category's total, then rebuilds the header from all six stored
     * totals.
     */
    private fun updateMediaSize(type: String, size: Long) {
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

        val totalSize =
            lastVideoSize + lastImageSize + lastAudioSize + lastDocSize + lastDuplicateSize + lastBigFileSize

        val (sizeText, sizeUnit) = AppUtil.formatSizeBinaryParts(totalSize, true)
        summaryTexts.run {
            // Null parts become empty strings, so the list always holds exactly two entries:
            // number, then unit.
            clear()
            addAll(arrayOf(sizeText ?: "", sizeUnit ?: ""))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The cache is a singleton, so removing this listener stops callbacks into a cleared view
        // model.
        SimilarPhotoCache.getInstance()
            .listeners.remove(this)
    }

    fun openFunction(context: FragmentActivity, type: FunctionType) {
        // Every function opened from this screen is routed with source "home" and 112.
        FunctionRouteHelper.jumpFunctionAct(context, type, "home", 112)
    }

}
