/*
 * Shows one duplicate group, read from the file_md5 extra, as a single-column list of a group
 * header and its copies. selectedItems holds the copies the user picked: updateSelectionSummary
 * sums their sizes and enables confirm, and DuplicatePreDeleteAction deletes them. syncGroupCheck
 * keeps the header's checked flag in step with the rows.
 */
package com.cyritix.froobly.mad.function.files.ui

import android.graphics.Color
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import binders.DuplicateGroupViewBinder
import binders.SelectItemViewBinder
import com.cyritix.froobly.mad.function.clean.whatsapp.ResultObserver
import com.drakeet.multitype.MultiTypeAdapter
import com.cyritix.froobly.mad.function.base.BaseTaskActivity
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.files.core.control.FileDataProvider
import com.cyritix.froobly.mad.function.files.core.models.DuplicateFile
import com.cyritix.froobly.mad.function.files.core.models.SelectItem
import ui.binding.ConfirmSwipeBaseBinding
import com.cyritix.froobly.mad.function.util.AppUtil

class FileManagerDuplicatePreActivity : BaseTaskActivity() {
    @JvmField var adapter: MultiTypeAdapter? = null
    @JvmField var binding: ConfirmSwipeBaseBinding? = null
    lateinit var fileDataProvider: FileDataProvider
    /**
     * Required extra; onCreate throws if the intent lacks file_md5.
     */
    lateinit var fileMd5: String
    @JvmField val selectedItems = ArrayList<SelectItem>()
    val trackSource: String = FunctionType.FILE_MANAGER_DUPLICATE.trackSource

    /**
     * Overridden so that back finishes the screen right away.
     */
    public override fun showBackDialog() {
        this.finish()
    }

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
        val binding = DataBindingUtil.setContentView<ConfirmSwipeBaseBinding>(this, 2131558432)
        this.binding = binding
        binding.titleText.setText(2131951903)
        binding.secondImage.setOnClickListener(ConfirmClickListener(this, 0))
        this.fileMd5 = this.intent.getStringExtra("file_md5")!!
        // Disabled until updateSelectionSummary sees a selected copy.
        binding.confirmButton.isEnabled = false
        // The listener built with mode 1 goes to the group header binder and the one with mode 0
        // to the row binder.
        val finishAction = DuplicatePreListener(this, 1)
        val state = DuplicatePreListener(this, 0)
        this.fileDataProvider = FileDataProvider.getInstance()
        fileDataProvider.bigDataLiveData.observe(this, ResultObserver(this, 2))
        this.adapter = MultiTypeAdapter()
        this.adapter!!.register(SelectItem::class.java, SelectItemViewBinder(state))
        this.adapter!!.register(DuplicateFile::class.java, DuplicateGroupViewBinder(finishAction))
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        binding.recyclerView.setAdapter(this.adapter)
        binding.confirmButton.setOnClickListener(ConfirmClickListener(this, 1))
    }

    companion object {
        @JvmStatic
        fun syncGroupCheck(activity: FileManagerDuplicatePreActivity) {
            // The first adapter item is the group header, the rest are its files.
            val items = activity.adapter!!.items
            // Requires a header plus at least one row; with no rows list.get(0) throws.
            val list = items.subList(1, activity.adapter!!.items.size) as List<SelectItem>
            // Example with three rows: if the first is checked, the header is unchecked. If it is
            // not and the other two are checked, 2 + 1 equals 3 and the header becomes checked.
            // One checked row gives 1 + 1, not 3, so the header stays unchecked.
            if (list.get(0).checked) {
                (activity.adapter!!.items.get(0) as DuplicateFile).checked = false
            } else {
                var checkedCount = 0
                for (item in list) {
                    if (item.checked) {
                        checkedCount++
                    }
                }
                val groupItem = (activity.adapter!!.items.get(0) as DuplicateFile)
                groupItem.checked = checkedCount + 1 == list.size
            }
        }

        @JvmStatic
        fun updateSelectionSummary(activity: FileManagerDuplicatePreActivity) {
            // An empty selection disables confirm and shows the fixed 0KB text in white.
            activity.binding!!.confirmButton.isEnabled = activity.selectedItems.size != 0
            if (activity.selectedItems.size == 0) {
                activity.binding!!.subtitleText.text = "0KB"
                activity.binding!!.subtitleText.setTextColor(Color.parseColor("#ffffff"))
                return
            }

            var totalSize = 0L
            val iterator = activity.selectedItems.iterator()
            while (iterator.hasNext()) {
                // Sizes add up in a Long; for example, rows of 500 and 1500 bytes give 2000 before
                // formatting.
                totalSize += iterator.next().item.size
            }

            activity.binding!!.subtitleText.text = AppUtil.formatSizeBinary(totalSize, false)
            activity.binding!!.subtitleText.setTextColor(Color.parseColor("#FFFFFB00"))
        }
    }
}
