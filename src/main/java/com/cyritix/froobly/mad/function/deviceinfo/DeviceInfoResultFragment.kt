/*
 * Renders a device scan result screen in Jetpack Compose inside a fragment, reading every figure
 * from a view model shared with the host activity. onCreateView returns a ComposeView whose
 * content is DeviceInfoContent, a single LazyColumn made of a leading item, a card of three
 * labelled usage bars, one card per id in infoIds, and a trailing item. Each per-id card uses its
 * id twice: as the string resource for its title and as the key into sections, whose name/value
 * pairs ItemView lays out as rows. Once the view exists, onViewCreated reports the page show, but
 * only when the host is a DeviceInfoActivity.
 */
package com.cyritix.froobly.mad.function.deviceinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.fragment.app.activityViewModels
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.BaseFragment
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.theme.ColorPalette

/**
 * Holds no screen data of its own beyond the shared view model, so a recreated fragment rebuilds
 * the screen from whatever the view model currently holds.
 */
class DeviceInfoResultFragment : BaseFragment() {
    /**
     * Scoped to the activity, so this fragment gets the same instance, and any data already loaded
     * into it, as the host activity and any other fragment using activityViewModels.
     */
    private val viewModel: DeviceInfoViewModel by activityViewModels()

    @Composable
    private fun ItemView(item: Int) {
        // remember caches this lookup for as long as this ItemView stays in composition, so a list
        // later stored under the same key in sections is not picked up; a missing key yields null
        // and the card shows only its title.
        val list = remember { viewModel.sections[item] }
        // Each pair gives a label resource, pinned to the start of a full-width row, and a value
        // string, pinned to the end of the same row.
        list?.forEachIndexed { index, pair ->
            Box(modifier = Modifier.fillMaxWidth()) {
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(vertical = 13.dp),
                    text = stringResource(id = pair.nameResId),
                    color = ColorPalette.paletteColor10,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                )
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(vertical = 13.dp),
                    text = pair.value,
                    color = ColorPalette.paletteColor02,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
                // The divider sits on the bottom edge of every row but the last, so three rows get
                // two dividers and a single row gets none.
                if (index != list.size - 1) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .height(1.dp)
                            .background(color = ColorPalette.paletteColor04)
                    )
                }
            }
        }
    }

    @Composable
    private fun screenWidthDp(): Dp {
        // Reading LocalConfiguration makes the caller recompose when the configuration changes,
        // for example on rotation, so the bar widths follow the new screen width.
        return LocalConfiguration.current.screenWidthDp.dp
    }

    @Composable
    private fun DeviceInfoContent() {
        // The 18dp horizontal padding here is part of the bar-width arithmetic below; changing it
        // means changing the 34dp subtracted there as well.
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 18.dp)
                .padding(top = 10.dp)
                .fillMaxSize()
        ) {
            item { ResultLambda1() }
            item {
                // The 24dp bottom padding is larger than the 6dp of the per-id cards because this
                // card ends in a bar, while those end in a row that already carries 13dp of
                // vertical padding.
                Column(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .border(
                            width = 0.4f.dp,
                            ColorPalette.paletteColor08,
                            shape = RoundedCornerShape(16.dp)
                        )
                        .background(
                            color = ColorPalette.paletteColor26,
                            shape = RoundedCornerShape(16.dp)
                        )
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.Top,
                ) {
                    Text(
                        text = stringResource(R.string.device_analysis_sto_cpu_title),
                        color = ColorPalette.paletteColor02,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    Text(
                        modifier = Modifier.padding(top = 26.dp),
                        text = viewModel.summary.value,
                        color = ColorPalette.paletteColor10,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                    )
                    // The 34dp subtracted per side is the list's 18dp horizontal padding plus this
                    // card's 16dp, so a full bar spans the track; for example, usageRate 50 on a
                    // 360dp wide screen gives 50 / 100 * (360 - 68) = 146dp. The value is treated
                    // as a percentage in 0..100, and 0 leaves only the empty track.
                    Box(
                        modifier = Modifier
                            .padding(top = 6.dp)
                            .fillMaxWidth()
                            .height(8.dp)
                            .background(
                                color = Color(0x2800FFEE),
                                shape = RoundedCornerShape(4.dp)
                            )
                    ) {
                        // Bar length is the usage percentage of the screen width minus the side margins
                        Spacer(
                            modifier = Modifier
                                .align(Alignment.CenterStart)
                                .width(
                                    viewModel.usageRate.value.toFloat() / 100f * (screenWidthDp() - 34.dp * 2f)
                                )
                                .fillMaxHeight()
                                .background(
                                    color = Color(0xFF00FFEE),
                                    shape = RoundedCornerShape(4.dp)
                                )
                        )
                    }

                    Text(
                        modifier = Modifier.padding(top = 16.dp),
                        text = viewModel.ramInfo.value,
                        color = ColorPalette.paletteColor10,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                    )
                    Box(
                        modifier = Modifier
                            .padding(top = 6.dp)
                            .fillMaxWidth()
                            .height(8.dp)
                            .background(
                                color = Color(0x2804A1FD),
                                shape = RoundedCornerShape(4.dp)
                            )
                    ) {
                        // Same width rule as the first bar, driven by ramUsage; for example, 75 on
                        // a 400dp screen gives 0.75 * (400 - 68) = 249dp.
                        Spacer(
                            modifier = Modifier
                                .align(Alignment.CenterStart)
                                .width(
                                    viewModel.ramUsage.value.toFloat() / 100f * (screenWidthDp() - 34.dp * 2f)
                                )
                                .fillMaxHeight()
                                .background(
                                    color = Color(0xFF04A1FD),
                                    shape = RoundedCornerShape(4.dp)
                                )
                        )
                    }

                    Text(
                        modifier = Modifier.padding(top = 16.dp),
                        text = viewModel.storageInfo.value,
                        color = ColorPalette.paletteColor10,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                    )
                    Box(
                        modifier = Modifier
                            .padding(top = 6.dp)
                            .fillMaxWidth()
                            .height(8.dp)
                            .background(
                                color = Color(0x2926DF08),
                                shape = RoundedCornerShape(4.dp)
                            )
                    ) {
                        // Same width rule again, driven by storageUsage, so all three bars share
                        // one scale and line up at equal percentages.
                        Spacer(
                            modifier = Modifier
                                .align(Alignment.CenterStart)
                                .width(
                                    viewModel.storageUsage.value.toFloat() / 100f * (screenWidthDp() - 34.dp * 2f)
                                )
                                .fillMaxHeight()
                                .background(
                                    color = Color(0xFF26DF08),
                                    shape = RoundedCornerShape(4.dp)
                                )
                        )
                    }
                }
            }
            // Item keys are the resource ids turned into strings, so infoIds must not repeat an
            // id, because LazyColumn rejects two items with the same key. The keys also keep each
            // card's remembered ItemView state tied to its id if the list order changes.
            viewModel.infoIds.let { list ->
                itemsIndexed(list, key = { _, item -> "$item" }) { _, infoId ->
                    Column(
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .fillMaxWidth()
                            .border(
                                width = 0.4f.dp,
                                ColorPalette.paletteColor08,
                                shape = RoundedCornerShape(16.dp)
                            )
                            .background(
                                color = ColorPalette.paletteColor26,
                                shape = RoundedCornerShape(16.dp)
                            )
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp, bottom = 6.dp),
                        verticalArrangement = Arrangement.Top,
                    ) {
                        Text(
                            text = stringResource(infoId),
                            color = ColorPalette.paletteColor02,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        // The same id that supplied this card's title now selects its rows from
                        // sections.
                        ItemView(infoId)
                    }
                }
            }
            item { ResultLambda2() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // No XML layout is inflated; the whole screen is the Compose tree set here, which the
        // ComposeView composes once it is attached to a window.
        return ComposeView(requireContext()).apply {
            setContent { DeviceInfoContent() }
        }
    }

    /**
     * Runs after onCreateView has returned the ComposeView. The show is reported with the
     * DEVICE_INFO track source only when the host is a DeviceInfoActivity, since the as? cast
     * yields null for any other host and the call is then skipped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? DeviceInfoActivity)?.logScanResultPageShow(
            FunctionType.DEVICE_INFO.getTrackSource()
        )
    }
}
