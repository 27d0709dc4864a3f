/*
 * Shows the similar-photo groups held by the shared SimilarPhotoCache. onCreate registers the view
 * model as a cache listener and has the cache replay its last result. The view model's scanResult
 * then feeds updateGroups, which sets the adapter list and refreshes the count lines. The adapter
 * reports taps through a detail-page result launcher and selection changes through
 * SimilarPhotoActivityHolder, and numbered SimilarPhotoClickListener instances handle the icon,
 * the select-all toggle and the delete button. An empty result, whether from the view model or
 * from onGroupsChanged, opens the empty dialog only while none has been opened yet.
 */
package com.cyritix.froobly.mad.function.similarphoto

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.appusage.AppUsageDispatcher
import com.cyritix.froobly.mad.function.base.BaseTaskActivity
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.clean.result.CleanResultLauncher
import com.cyritix.froobly.mad.function.clean.result.StringCountResult
import com.cyritix.froobly.mad.function.dialog.EmptyFilesDialog
import com.cyritix.froobly.mad.function.files.ui.FileItemListener
import com.cyritix.froobly.mad.function.similarphoto.adapter.GroupPhotoEntity
import com.cyritix.froobly.mad.function.similarphoto.adapter.ImageAnchor
import com.cyritix.froobly.mad.function.similarphoto.adapter.SimilarParentAdapter
import com.cyritix.froobly.mad.function.util.AppUtil
import com.ralrobex.similarphoto.SimilarPhotoCache
import model.PhotoInfo
import ui.binding.ProfileBinding

/**
 * Groups of similar photos. The best photo of each group starts unselected; the others can be
 * selected one by one, per group or all at once, then deleted.
 */
class SimilarPhotoActivity : BaseTaskActivity() {

    /**
     * Set in onCreate; every view method below reads it, so none of them may run before
     * setContentView.
     */
    lateinit var binding: ProfileBinding
    @JvmField val parentAdapter = SimilarParentAdapter()

    /** The same adapter as [parentAdapter], under the name the click handlers use. */
    val adapter: SimilarParentAdapter
        get() = parentAdapter

    /** The adapter's groups. */
    @Suppress("UNCHECKED_CAST")
    private val groups: List<GroupPhotoEntity>
        get() = parentAdapter.data as List<GroupPhotoEntity>
    /**
     * A lazy delegate that is read only after super.onCreate, when the activity's view model store
     * exists.
     */
    val viewModel: Lazy<SimilarPhotoViewModel> = viewModels()
    private var emptyFilesDialog: EmptyFilesDialog? = null

    override fun getFunctionType(): FunctionType = FunctionType.SIMILAR_PHOTO

    /**
     * Ignored, because getFunctionType always answers SIMILAR_PHOTO.
     */
    override fun setFunctionType(type: FunctionType) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_similar_photo)
        binding.detailFirst.setText(R.string.similar_photo_name)
        binding.itemList.layoutManager = LinearLayoutManager(this)
        binding.itemList.adapter = parentAdapter
        // Registered in onCreate because AndroidX requires result launchers to be registered
        // before the activity starts. Storing the launcher in the adapter's live data lets a
        // tapped image open the detail contract, and the result goes to AppUsageDispatcher with
        // code 2.
        parentAdapter.imageClickLiveData.value =
            registerForActivityResult(SimilarPhotoDetailContract(this), AppUsageDispatcher(this, 2) as ActivityResultCallback<ImageAnchor>)
        parentAdapter.selectChangeLiveData.value = SimilarPhotoActivityHolder(this)
        binding.icon.setOnClickListener(SimilarPhotoClickListener(this, 0))
        binding.detailSecond.setOnClickListener(SimilarPhotoClickListener(this, 3))
        binding.confirmText.setOnClickListener(SimilarPhotoClickListener(this, 2))

        val model = viewModel.value
        // Every scan result goes through updateGroups, so the header and selection lines follow
        // each new list.
        model.scanResult.observe(this) { updateGroups(it) }
        model.isEmptyResult.observe(this) { empty ->
            if (empty == true && emptyFilesDialog == null) {
                showEmptyDialog()
            }
        }
        val cache = SimilarPhotoCache.getInstance()
        // A recreated activity gets the same view model back, so this check keeps the cache from
        // holding that model twice.
        if (!cache.listeners.contains(model)) {
            cache.listeners.add(model)
        }
        // Replays the cache's latest result, so a recreated screen shows the groups without
        // waiting for a new scan.
        cache.deliverLast(model)
        // Draws the zero-selection state for the still-empty adapter before any result arrives.
        refreshSelectionUi()
        Analytics.logEvent("event_file_page_show", "file_type", FILE_TYPE)
    }

    override fun onDestroy() {
        super.onDestroy()
        Analytics.logEvent("event_file_page_close", "file_type", FILE_TYPE)
    }

    fun goBack() {
        showBackDialog()
    }

    /** Shows [groups]; the adapter keeps its own list when that is what it is given. */
    fun updateGroups(groups: List<GroupPhotoEntity>) {
        if (groups !== parentAdapter.data) {
            parentAdapter.setList(groups)
        }
        updateViews()
        refreshSelectionUi()
    }

    fun onSelectionChanged() {
        refreshSelectionUi()
    }

    fun onPhotosRemoved(photos: List<PhotoInfo>) {
        Analytics.logEvent("event_file_deleted", "file_type", FILE_TYPE)
    }

    fun onGroupsChanged(groups: List<GroupPhotoEntity>) {
        if (groups.isEmpty() && emptyFilesDialog == null) {
            showEmptyDialog()
        }
    }

    /** The found-photos line: how many photos in how many groups. */
    fun updateViews() {
        binding.titleText.text = getString(R.string.similar_photo_found, groups.sumOf { it.photos.size }, groups.size)
    }

    /** Count and size of the selected photos, the delete button and the select-all toggle. */
    fun refreshSelectionUi() {
        // Best photos are counted out of the selectable set. For example, two groups of three
        // photos with one best each give 4 selectable photos, and allSelected is true once those 4
        // are checked.
        val selected = groups.flatMap { group -> group.photos.filter { it.isChecked } }
        val selectable = groups.sumOf { group -> group.photos.count { !it.isBest } }
        binding.subtitleText.text = getString(
            R.string.mad_similar_photo_selected_count, selected.size,
        ) + " (" + AppUtil.formatSizeBinary(selected.sumOf { it.info.size }, false) + ")"
        binding.confirmText.isEnabled = selected.isNotEmpty()
        // The selectable > 0 guard matters because all() is true on an empty list, so with no
        // groups, or with only best photos, the toggle still offers select all.
        val allSelected = selectable > 0 && groups.all { group -> group.photos.all { it.isChecked || it.isBest } }
        // Keeps the toggle's state on the view for its click listener to read.
        binding.detailSecond.tag = allSelected
        binding.detailSecond.setText(if (allSelected) R.string.file_cleaner_de_select_all else R.string.file_cleaner_select_all)
    }

    /** Opens the result page for the deleted photos; it closes this screen when it is done. */
    fun showDeletedResult(photos: List<PhotoInfo>) {
        val size = AppUtil.formatSizeBinary(photos.sumOf { it.size }, false)
        CleanResultLauncher.launchDefault(
            this,
            FunctionType.SIMILAR_PHOTO,
            StringCountResult(getString(R.string.similar_photo_deleted, photos.size, size), R.string.file_cleaner_deleted),
            fromRecall,
            fromRecommend,
        ) { finish() }
    }

    private fun showEmptyDialog() {
        val dialog = EmptyFilesDialog()
        // Stored before show, so a second empty signal finds it set and does not open another
        // dialog.
        emptyFilesDialog = dialog
        dialog.listener = FileItemListener(this, 3)
        dialog.show(supportFragmentManager, "EmptyFilesDialog")
    }

    companion object {
        @JvmField
        val FILE_TYPE: String = FunctionType.SIMILAR_PHOTO.trackSource

        val fileType: String
            get() = FILE_TYPE

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SimilarPhotoActivity::class.java))
        }
    }
}
