/*
 * Full-screen pager that previews files of one FunctionType, read from the "media_type" extra. Its
 * data comes from FileManagerDataProvider's filesLiveData through PreviewListObserver, which is
 * given the "position" extra as the start page. updatePageIndicator refreshes the n/total footer,
 * the current item's check state, and the selected count and size. deleteFiles2 removes the
 * checked items and opens the result screen with DeleteFiles2Lambda as its completion callback.
 * The back action closes the screen directly.
 */
package com.cyritix.froobly.mad.function.files.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.BaseTaskActivity
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.clean.result.CleanResultLauncher
import com.cyritix.froobly.mad.function.clean.result.StringCountResult
import com.cyritix.froobly.mad.function.files.core.control.FileManagerDataProvider
import com.cyritix.froobly.mad.function.files.core.models.SelectItem
import com.cyritix.froobly.mad.function.files.ui.util.FileDeleteUtils
import com.cyritix.froobly.mad.function.util.AppUtil
import ui.binding.ToggleBindingBase

class FileManagerPreviewActivity : BaseTaskActivity() {

    @JvmField
    var binding: ToggleBindingBase? = null
    @JvmField
    var adapter: FilePreviewAdapter? = null
    @JvmField
    var position = 0
    /**
     * Holds the image type until parseIntentExtras reads "media_type". That cast throws when the
     * extra is missing.
     */
    var fileType: FunctionType = FunctionType.FILE_MANAGER_IMAGE
    private val selectedList = ArrayList<SelectItem>()

    override fun getFunctionType(): FunctionType {
        return fileType
    }

    /**
     * Leaves fileType unchanged, so its value comes from the intent.
     */
    override fun setFunctionType(functionType: FunctionType) {
    }

    override fun parseIntentExtras() {
        super.parseIntentExtras()
        fileType = intent.getSerializableExtra("media_type") as FunctionType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.let {
            // Content is laid out under a transparent status bar, so the pages fill the whole
            // screen.
            it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            it.statusBarColor = Color.TRANSPARENT
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fm_preview)
        val type = intent.getStringExtra("source")
        // This is -1 when the extra is absent, and it is handed to PreviewListObserver.
        val startPosition = intent.getIntExtra("position", -1)

        val id = intent.getIntExtra("id", -1)

        adapter = FilePreviewAdapter(fileType)
        binding!!.pager.adapter = adapter
        binding!!.pager.addOnPageChangeListener(FileManagerPageChangeListener(this))

        // The observation is bound to this activity's lifecycle, so list updates stop once it is
        // destroyed.
        FileManagerDataProvider.instance.value.filesLiveData.observe(this, PreviewListObserver(this, startPosition))

        // Action ids 0, 1 and 2 choose the listener behaviour for the back icon, the bottom panel
        // and the top panel.
        binding!!.iconLeft.setOnClickListener(FileManagerPreviewClickListener(this, 0))
        binding!!.bottomPanel.setOnClickListener(FileManagerPreviewClickListener(this, 1))
        binding!!.topPanel.setOnClickListener(FileManagerPreviewClickListener(this, 2))
    }

    override fun onResume() {
        super.onResume()
    }


    fun deleteFiles2() {
        val list = ArrayList<SelectItem>()
        val keylist = ArrayList<String>()
        for (data in adapter!!.items!!) {
            keylist.add(data.item.path)
            // Only items whose checked flag is set on the adapter's SelectItems are passed to
            // deleteFiles.
            if (!data.checked) continue
            list.add(data)
        }

        FileDeleteUtils.deleteFiles(list)

        // The summary is built from the same list that was deleted, so the result screen matches
        // what was removed.
        val formatText = FileDeleteUtils.formatSelectionSummary(this, list)
        CleanResultLauncher.launchDefault(
            this,
            fileType,
            StringCountResult(formatText, R.string.file_manager_delete_result),
            fromRecall,
            fromRecommend,
            DeleteFiles2Lambda(this)
        )
    }

    fun refreshSelectionUi() {
        var selectedCount = 0
        var selectedSize = 0L
        // Totals cover all adapter items, not just the current page. For example, checked files of
        // 1024 and 2048 bytes show "(2)" and 3072 bytes as formatted by formatSizeBinary.
        for (data in adapter!!.items!!) {
            if (data.checked) {
                selectedCount++
                selectedSize += data.item.size
            }
        }

        binding?.badgeIcon?.setImageResource(R.drawable.shape_tips_checked_icon)
        binding!!.titleText?.setTextColor(ContextCompat.getColor(this, R.color.c_fb2c36))

        binding!!.titleText.text = "($selectedCount)"
        val sizeText = "${getString(R.string.file_had_choose, AppUtil.formatSizeBinary(selectedSize, false))}"
        val spannableString = SpannableString(sizeText)
        // Text before "(" is shown larger than the bracketed part
        val indexOfLeftBrace = sizeText.indexOf("(")
        // When the formatted text has no "(", no spans are set and the whole text keeps its
        // default size.
        if (indexOfLeftBrace != -1) {
            // The true argument makes 20 and 14 dp sizes, not pixels.
            spannableString.setSpan(
                AbsoluteSizeSpan(20, true),
                0,
                indexOfLeftBrace,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(14, true),
                indexOfLeftBrace,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding!!.subtitleText.text = spannableString
    }

    companion object {
        private val TAG = FileManagerPreviewActivity::class.simpleName

        @JvmStatic
        fun updatePageIndicator(activity: FileManagerPreviewActivity, position: Int) {
            // position is 0-based, so the first page shows 1/count.
            activity.binding!!.footerText.text = "${position + 1}/${activity.adapter!!.count}"
            // position must lie within items, or this lookup throws.
            val selectedItem = activity.adapter!!.items!![position]
            activity.binding!!.setActive(selectedItem.checked)
            activity.refreshSelectionUi()
        }
    }

    override fun showBackDialog() {
        // The back action finishes at once, with no confirmation.
        finish()
    }
}
