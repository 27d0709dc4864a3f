/*
 * Shows duplicate groups in a two-column grid and tracks which groups and which single copies are
 * checked, keeping the selected size and the confirm button current. When duplicateFile is set,
 * onResume rebuilds that group's entries in checkedFiles and checkedItems from the copies' checked
 * flags. confirmDeleteFiles deletes through FileDeleteUtils and launches the result page, while
 * DeleteFilesAction empties both lists through clearAndRefresh. Data comes from the shared
 * FileDataProvider, which is observed here and rechecked on create and destroy.
 */
package com.cyritix.froobly.mad.function.files.ui

import analytics.Analytics
import android.graphics.Color
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import appcontext.AppContextHolder
import binders.DuplicateFileViewBinder
import com.cyritix.froobly.mad.function.clean.CleanActionListener
import com.cyritix.froobly.mad.function.clean.whatsapp.ResultObserver
import com.drakeet.multitype.MultiTypeAdapter
import com.cyritix.froobly.mad.function.base.BaseTaskActivity
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.clean.result.CleanResultLauncher
import com.cyritix.froobly.mad.function.clean.result.StringCountResult
import com.cyritix.froobly.mad.function.dialog.EmptyFilesDialog
import com.cyritix.froobly.mad.function.files.core.control.FileDataProvider
import com.cyritix.froobly.mad.function.files.core.models.DuplicateFile
import com.cyritix.froobly.mad.function.files.core.models.SelectItem
import com.cyritix.froobly.mad.function.files.ui.util.FileDeleteUtils
import ui.binding.SwipeBindingBase
import com.cyritix.froobly.mad.function.util.AppUtil
import app.util.AppUtils

class FileManagerDuplicateFileActivity : BaseTaskActivity() {
    @JvmField var adapter: MultiTypeAdapter? = null
    @JvmField var binding: SwipeBindingBase? = null
    /**
     * Groups with at least one checked copy; decides whether the confirm button is enabled.
     */
    @JvmField val checkedFiles: ArrayList<DuplicateFile> = ArrayList<DuplicateFile>()
    /**
     * Checked copies across all groups; their sizes make up the displayed total.
     */
    @JvmField val checkedItems: ArrayList<SelectItem> = ArrayList<SelectItem>()
    lateinit var fileDataProvider: FileDataProvider
    @JvmField var loadingDialog: EmptyFilesDialog? = null
    /**
     * Group whose copies were last edited; onResume resyncs it and then clears this field.
     */
    @JvmField var duplicateFile: DuplicateFile? = null
    var selectAll = false
    val trackSource: String = FunctionType.FILE_MANAGER_DUPLICATE.trackSource

    public override fun getFunctionType(): FunctionType = FunctionType.FILE_MANAGER_DUPLICATE

    public override fun setFunctionType(type: FunctionType) {
        // Nothing to do for this screen.
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val activityWindow = getWindow()
        if (activityWindow != null) {
            activityWindow.getDecorView().setSystemUiVisibility(1024)
            getWindow().setStatusBarColor(0)
        }
        // Kept in a field because updateSelectionSummary reaches the views through it.
        val binding = DataBindingUtil.setContentView<SwipeBindingBase>(this, 2131558431)
        this.binding = binding
        binding.titleText.setText(2131951903)
        // Stays disabled until updateSelectionSummary sees at least one checked group.
        binding.confirmButton.isEnabled = false
        val preferences =
            AppUtils.getPrefsManager(AppContextHolder.getContext()).getPreferences("library_app")
        // Once the stored flag is true the frame layout stays hidden; otherwise it is shown.
        if (preferences.getBoolean("is_prompt_dupliate_file", false)) {
            binding.frameLayout.visibility = 8
        } else {
            binding.frameLayout.visibility = 0
        }
        binding.firstImage.setOnClickListener(CleanActionListener(1, preferences, this))
        binding.secondImage.setOnClickListener(DuplicateFileClickListener(this, 0))
        binding.actionText.setOnClickListener(DuplicateFileClickListener(this, 1))

        val fileItemListener = FileItemListener(this, 1)
        this.adapter = MultiTypeAdapter()
        this.adapter!!.register(DuplicateFile::class.java, DuplicateFileViewBinder(fileItemListener))
        val gridLayoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.setLayoutManager(gridLayoutManager)
        binding.recyclerView.setAdapter(this.adapter)
        binding.setConfirmed(selectAll)
        fileDataProvider = FileDataProvider.getInstance()
        this.fileDataProvider.bigDataLiveData.observe(this, ResultObserver(this, 1))
        this.fileDataProvider.checkLastMediaChanged()
        this.binding!!.confirmButton.setOnClickListener(DuplicateFileClickListener(this, 2))
        Analytics.logEvent("event_file_page_show", "file_type", this.trackSource)
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Rechecks media on the shared provider as the screen closes.
        this.fileDataProvider.checkLastMediaChanged()
        Analytics.logEvent("event_file_page_close", "file_type", this.trackSource)
    }

    public override fun onResume() {
        super.onResume()
        // Resyncs the edited group. It is taken out of checkedFiles, and each copy is removed from
        // checkedItems and re-added only if checked. The group is re-added only if any copy stayed
        // checked. With three copies and two checked, both return to checkedItems and the group is
        // appended to checkedFiles as checked.
        if (this.duplicateFile != null) {
            try {
                val file = this.duplicateFile!!
                this.checkedFiles.remove(file)
                var anyChecked = false
                val it = file.mediums.iterator()
                while (true) {
                    if (!it.hasNext()) {
                        file.checked = anyChecked
                        if (file.checked) {
                            this.checkedFiles.add(file)
                            break
                        } else {
                            break
                        }
                    } else {
                        val item = it.next()
                        this.checkedItems.remove(item)
                        if (item.checked) {
                            this.checkedItems.add(item)
                            anyChecked = true
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure onResume returns early, so duplicateFile stays set and the list and
                // summary are not refreshed.
                return
            }
        }
        try {
            // Clearing the field stops the next resume from resyncing the same group again.
            this.duplicateFile = null
            this.adapter?.notifyDataSetChanged()
            this.updateSelectionSummary()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateSelectionSummary() {
        // The button and the zero case follow checkedFiles, while the total is summed over
        // checkedItems.
        this.binding!!.confirmButton.isEnabled = this.checkedFiles.size != 0
        if (this.checkedFiles.size == 0) {
            this.binding!!.sizeText.text = "0KB"
            this.binding!!.sizeText.setTextColor(Color.parseColor("#ffffff"))
            return
        }
        var totalSize = 0L
        val it = this.checkedItems.iterator()
        while (it.hasNext()) {
            // Example: checked copies of 1024 and 2048 bytes give 3072, which formatSizeBinary
            // turns into text.
            totalSize += it.next().item.size
        }
        this.binding!!.sizeText.text = AppUtil.formatSizeBinary(totalSize, false)
        this.binding!!.sizeText.setTextColor(Color.parseColor("#FFFFFB00"))
    }

    fun confirmDeleteFiles() {
        // Deletion is given the checked groups first; the summary below reads the same list
        // afterwards.
        FileDeleteUtils.deleteDuplicateFiles(this.checkedFiles)
        val type = FunctionType.FILE_MANAGER_DUPLICATE
        val selectedMediums = ArrayList<SelectItem>()
        val it = this.checkedFiles.iterator()
        while (it.hasNext()) {
            // The summary counts the copies that are deleted: the checked ones.
            selectedMediums.addAll(it.next().mediums.filter { it.checked })
        }
        val summary = FileDeleteUtils.formatSelectionSummary(this, selectedMediums)
        val stringCountResult = StringCountResult(summary, 2131951885)
        // The result page gets the formatted summary plus the recall and recommend flags from the
        // base class; its callback finishes this screen.
        CleanResultLauncher.launch(
            this,
            type,
            stringCountResult,
            this.fromRecall,
            this.fromRecommend,
            0,
        ) {
            this.finish()
        }
    }

    companion object {
        /**
         * Empties both selection lists and resets the summary; it touches views, so callers run it
         * on the UI thread.
         */
        fun clearAndRefresh(activity: FileManagerDuplicateFileActivity) {
            activity.checkedFiles.clear()
            activity.checkedItems.clear()
            activity.updateSelectionSummary()
        }
    }
}
