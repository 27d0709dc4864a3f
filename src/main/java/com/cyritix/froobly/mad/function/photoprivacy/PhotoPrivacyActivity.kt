package com.cyritix.froobly.mad.function.photoprivacy

import analytics.EventTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.databinding.DataBindingUtil
import coil.compose.rememberAsyncImagePainter
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.BaseTaskActivity
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.clean.result.CleanResultActivity
import com.cyritix.froobly.mad.function.clean.result.StringCountResult
import com.cyritix.froobly.mad.function.dialog.EmptyFilesDialog
import com.cyritix.froobly.mad.function.files.core.models.Medium
import com.cyritix.froobly.mad.function.files.ui.FileItemListener
import com.cyritix.froobly.mad.function.notificationbar.NotificationBarComposables
import com.cyritix.froobly.mad.function.theme.ColorPalette
import com.cyritix.froobly.mad.function.util.compose.backgroundScreen
import com.cyritix.froobly.mad.function.util.compose.fitSystemWindowSpace
import com.cyritix.froobly.mad.function.util.compose.clickAlpha
import com.cyritix.froobly.mad.function.util.compose.titleBar
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ui.binding.QuadTextBinding

class PhotoPrivacyActivity : BaseTaskActivity() {

    private var emptyFilesDialog: EmptyFilesDialog? = null
    private val viewModel = PhotoPrivacyViewModel()

    override fun getFunctionType(): FunctionType {
        return FunctionType.PHOTO_PRIVACY
    }

    override fun setFunctionType(functionType: FunctionType) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // statusBarColor 0 makes the bar transparent. LAYOUT_FULLSCREEN lets content draw
        // underneath it, and fitSystemWindowSpace() in MainContent pushes the title back below.
        // LIGHT_STATUS_BAR switches to dark icons for the light background.
        if (window != null) {
            window.statusBarColor = 0
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        setContent {
            backgroundScreen(R.drawable.bg) {
                MainContent()
            }
        }
        EventTracker.trackEvent("event_file_page_show", "file_type", FunctionType.PHOTO_PRIVACY.trackSource)
        viewModel.emptyState.observe(this) {
            if (it) {
                // The dialog is created once and the field is never cleared. Repeated true
                // emissions therefore never stack a second EmptyFilesDialog on this activity.
                if (emptyFilesDialog == null) {
                    emptyFilesDialog = EmptyFilesDialog()
                    emptyFilesDialog?.viewModel = FileItemListener(this, 2)
                    emptyFilesDialog?.show(supportFragmentManager, "EmptyFilesDialog")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventTracker.trackEvent("event_file_page_close", "file_type", FunctionType.PHOTO_PRIVACY.trackSource)
        // Detaches the view model's media observer from the repository. Without this, the
        // repository keeps notifying it after the screen is gone.
        viewModel.mediaController.videoLiveData.removeObserver(viewModel.mediaObserver)
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun MainContent() {
        Column(
            Modifier
                .fillMaxSize(),
            Arrangement.Top
        ) {
            fitSystemWindowSpace()
            titleBar(R.string.file_cleaner_photo_privacy, Color.Transparent) {
                showBackDialog()
            }

            TopLayout(viewModel)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .border(
                        width = 0.4f.dp,
                        color = ColorPalette.paletteColor06,
                        shape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp)
                    )
                    .background(ColorPalette.paletteColor24, RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp))
            ) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    // Months are listed in the map's own iteration order. The list is re-read from
                    // mediaByMonth on every recomposition.
                    val entries = viewModel.mediaByMonth.value.entries.toList()
                    items(entries) { entry ->
                        Column(Modifier.fillMaxWidth()) {
                            // 时间标题
                            ImageItemTitle(
                                entry.key
                            ) {
                                if (it) {
                                    // A month can vanish between drawing the header and tapping
                                    // it. This check is what makes the !! below safe from a
                                    // missing key.
                                    if (viewModel.mediaByMonth.value.containsKey(
                                            entry.key
                                        )
                                    ) {
                                        val pathsToSelect =
                                            viewModel.mediaByMonth.value.get(
                                                entry.key
                                            )!!.map { it.path }

                                        // Union of this month's paths with the existing selection.
                                        // Other months' picks are kept, and duplicates collapse
                                        // because it is a set.
                                        val newSelectedPaths =
                                            pathsToSelect.toMutableSet().apply {
                                                addAll(viewModel.selectedPaths.value)
                                            }
                                        // A new set is assigned instead of changing the current
                                        // one in place, so the change always goes through the
                                        // value setter.
                                        viewModel.selectedPaths.value =
                                            newSelectedPaths
                                    }
                                } else {
                                    if (viewModel.mediaByMonth.value.containsKey(
                                            entry.key
                                        )
                                    ) {
                                        // 转换为 MutableSet 方便操作（如 remove/add）
                                        val currentSelected = viewModel.selectedPaths.value
                                        // Copy first so the current selection object itself is
                                        // never modified. Removing paths that were not selected is
                                        // a no-op.
                                        val updatedSelected = LinkedHashSet(currentSelected)

                                        // 移除待取消选中的路径
                                        viewModel.mediaByMonth.value.get(
                                            entry.key
                                        )!!.forEach { updatedSelected.remove(it.path) }
                                        viewModel.selectedPaths.value =
                                            updatedSelected
                                    }
                                }
                            }

                            // 图片展示
                            FlowRow(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 18.dp)
                                    .padding(bottom = 16.dp)
                            ) {
                                // Tile position inside its month decides the padding in ImageItem,
                                // so pass the per-month index and not a global one.
                                entry.value.forEachIndexed { index, medium ->
                                    ImageItem(index, medium)
                                }
                            }
                        }
                    }
                }
                NotificationBarComposables.SwipeCommonButton(
                    { showDeleteDialog() },
                    viewModel.selectedPaths.value.isNotEmpty(),
                    Modifier
                        .padding(bottom = 24.dp)
                        .fillMaxWidth()
                        .height(48.dp)
                        .align(Alignment.BottomCenter)
                ) {
                    Text(
                        text = stringResource(R.string.file_cleaner_delete),
                        modifier = Modifier
                            .align(Alignment.Center),
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }

    @Composable
    fun ImageItem(index: Int, medium: Medium) {
        // Three tiles share each row. 36dp is the FlowRow's 18dp horizontal padding on both sides,
        // and 24dp is the inner gaps (6dp + 6dp between each neighbouring pair). On a 360dp-wide
        // screen each tile is (360 - 36 - 24) / 3 = 100dp.
        val imageWidth = (LocalConfiguration.current.screenWidthDp.dp - 36.dp - 24.dp) / 3
        // 每行三张，首尾不留外侧间距
        val startPadding = if (index % 3 == 0) 0.dp else 6.dp
        // index restarts at 0 for every month because forEachIndexed runs per entry. So the first
        // tile of each month always starts a new row with no start padding.
        val endPadding = if ((index + 1) % 3 == 0) 0.dp else 6.dp
        val imageModifier =
            Modifier
                .padding(vertical = 6.dp)
                .padding(
                    start = startPadding,
                    end = endPadding
                )
                .width(imageWidth)
                .aspectRatio(1f)
                .clickable {
                    viewModel.toggleSelection(medium.path)
                }
        Box(modifier = imageModifier) {
            val image = rememberAsyncImagePainter(medium.path, contentScale = ContentScale.Fit)
            Image(
                painter = image,
                contentDescription = "image",
                modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(14.dp)),
                contentScale = ContentScale.Crop
            )
            // The checkbox icon and the overlay below both derive from the same contains() check,
            // so they never disagree.
            val selectRes =
                if (viewModel.selectedPaths.value.contains(medium.path)) R.drawable.checkbox_on else R.drawable.checkbox_off
            Image(
                painter = painterResource(selectRes),
                contentDescription = "image",
                modifier = Modifier
                    .clickAlpha {
                        // The tile and its checkbox both toggle, so either tap target works.
                        viewModel.toggleSelection(medium.path)
                    }
                    .align(Alignment.BottomEnd)
                    .padding(end = 6.dp, bottom = 6.dp)
            )
            if (viewModel.selectedPaths.value.contains(medium.path)) {
                // Drawn last, so the tint sits over the photo. It uses the same 14dp corner radius
                // as the image.
                Spacer(
                    Modifier
                        .background(ColorPalette.paletteColor15, RoundedCornerShape(14.dp))
                        .fillMaxSize()
                )
            }
        }
    }

    @Composable
    fun ImageItemTitle(date : String, selectAll : (Boolean) -> Unit) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = date,
                    modifier = Modifier.weight(1f),
                    color = ColorPalette.paletteColor02,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                )
                // A month with no media makes containsAll(empty) true and shows "deselect". A
                // missing month is treated as not selected.
                val dateSelect = if (viewModel.mediaByMonth.value.containsKey(date)) {
                    viewModel.selectedPaths.value.containsAll(
                        viewModel.mediaByMonth.value[date]!!.map { it.path }
                    )
                } else {
                    false
                }
                val selectText = if (dateSelect) R.string.file_cleaner_de_select_all else R.string.file_cleaner_select_all
                Text(
                    text = stringResource(selectText),
                    modifier = Modifier
                        .clickAlpha {
                            // Passes the opposite of the current state: true selects the whole
                            // month, false clears it.
                            selectAll.invoke(!dateSelect)
                        },
                    color = ColorPalette.paletteColor02,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
                val selectRes = if (dateSelect) R.drawable.checkbox_on else R.drawable.checkbox_off
                Image(
                    painter = painterResource(selectRes),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .clickAlpha {
                            selectAll.invoke(!dateSelect)
                        }
                )
            }
        }
    }

    @Composable
    fun TopLayout(viewModel: PhotoPrivacyViewModel) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(18.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = viewModel.selectedPaths.value.size.toString() + " " + stringResource(
                        R.string.file_cleaner_media_selected
                    ),
                    modifier = Modifier.weight(1f),
                    color = ColorPalette.paletteColor02,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
                val selectText =
                    if (this@PhotoPrivacyActivity.viewModel.allSelected()) {
                        stringResource(R.string.file_cleaner_de_select_all)
                    } else {
                        stringResource(R.string.file_cleaner_select_all)
                    }
                Text(
                    text = selectText,
                    modifier = Modifier
                        .clickAlpha {
                            val activityViewModel = this@PhotoPrivacyActivity.viewModel
                            if (activityViewModel.allSelected()) {
                                // A fresh empty set replaces the selection, which also empties any
                                // paths for media no longer listed.
                                activityViewModel.selectedPaths.value = mutableSetOf()
                            } else {
                                // Every path across all months. toSet() drops duplicates if one
                                // path appears under more than one month.
                                activityViewModel.selectedPaths.value =
                                    activityViewModel.mediaByMonth.value.values
                                        .flatMap { it.map { it.path } }
                                        .toSet()
                                        .toMutableSet()
                            }
                        },
                    color = ColorPalette.paletteColor23,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                )
            }
            Box(
                modifier = Modifier
                    .padding(top = 14.dp)
                    .fillMaxWidth()
                    .border(
                        width = 0.4f.dp,
                        color = ColorPalette.paletteColor07,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .background(ColorPalette.paletteColor25, RoundedCornerShape(16.dp))
                    .padding(14.dp)
            ) {
                Text(
                    text = stringResource(R.string.file_cleaner_photo_privacy_note),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = ColorPalette.paletteColor11,
                    fontSize = 12.sp,
                    lineHeight = 18.sp,
                )
            }
        }
    }

    override fun onBackPressed() {
        // Back goes through the same dialog as the title bar's back action instead of closing the
        // screen directly.
        showBackDialog()
    }

    private fun showDeleteDialog() {
        // The bottom button is already disabled when nothing is selected. This guard also covers a
        // click that arrives after the selection was emptied.
        if (viewModel.selectedPaths.value.isEmpty()) return
        val type = FunctionType.PHOTO_PRIVACY
        EventTracker.trackEvent("event_file_delete_click", "file_type", type.trackSource)
        EventTracker.trackEvent("event_file_delete_dialog_show", "file_type", type.trackSource)
        // Captured when the dialog opens, for its message. The result screen text instead reads
        // the size at confirm time.
        val size = viewModel.selectedPaths.value.size
        val cancelListener = View.OnClickListener {
            EventTracker.trackEvent(
                "event_file_delete_dialog_cancel",
                "file_type",
                FunctionType.PHOTO_PRIVACY.trackSource
            )
        }
        val confirmListener = View.OnClickListener {
            val resultType = FunctionType.PHOTO_PRIVACY
            EventTracker.trackEvent("event_file_delete_dialog_confirm", "file_type", resultType.trackSource)
            CleanResultActivity.start(
                this,
                resultType,
                StringCountResult(
                    viewModel.selectedPaths.value.size.toString() + " " + resources.getString(
                        R.string.file_cleaner_media_selected
                    ),
                    R.string.file_cleaner_deleted
                ),
                fromRecall,
                fromRecommend,
                0
            )
            // Runs after the result screen has been started and before this activity finishes. The
            // selection is still intact at this point.
            GlobalScope.launch(Dispatchers.IO) { viewModel.deleteLocationInfo() }
            finish()
        }
        val binding = DataBindingUtil.inflate<QuadTextBinding>(
            LayoutInflater.from(this),
            R.layout.dialog_delete_confirm_layout,
            null,
            false
        )
            .apply {
                this.labelSecond.text = getString(R.string.file_cleaner_back_desc, size)
                val cancelText = getString(R.string.file_cleaner_continue_delete)
                this.labelFirst.setText(cancelText)
                this.labelFourth.setText(R.string.file_cleaner_back_title)
                this.labelThird.setText(R.string.file_remove)
            }
        val builder = AlertDialog.Builder(this, R.style.CommonDialog)
        // Not cancelable by back or outside touch, so only the two buttons close it and each fires
        // its tracking event.
        builder.setView(binding.root).setCancelable(false)
        val dialog = builder.create()
        // A failure to switch to a hardware layer is only printed. The dialog still shows.
        try {
            binding.root.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val cancelView = binding.labelFirst
        cancelView.setOnClickListener {
            // The cancel event is tracked before the dialog is dismissed.
            cancelListener.onClick(it)
            dialog.dismiss()
        }
        val confirmView: View = binding.labelSecond
        confirmView.setOnClickListener {
            // Dismiss before confirming, because the confirm path calls finish(). That way the
            // dialog is not still attached when the activity goes away.
            dialog.dismiss()
            confirmListener.onClick(it)
        }
        dialog.show()
        // The root was inflated with a null parent, so it has no layoutParams until show()
        // attaches it inside the dialog. Reading them earlier would fail this cast.
        val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        val margin = AppUtils.dpToPx(16, this)
        // 16dp side margins, converted to pixels for this screen's density. Top and bottom are
        // left at 0.
        params.setMargins(margin, 0, margin, 0)
        binding.root.layoutParams = params
    }

}
