/*
 * Lays out a two-tab screen backed by one FlowStatsViewModel: OnContentPage stacks a toggle bar
 * over a two-page horizontal pager, and each page shows a three-figure header above a scrolling
 * list of app rows. The view model's sortMode is the shared selection: tapping a tab calls setSort
 * with true, the pager animates to whatever sortMode holds, and each change of the pager's current
 * page calls setSort with false, so tabs and pager stay in step. Page 0 reads isScanning and
 * appList, page 1 reads selectedSort and pendingList. Each tab starts a loader once, handing it
 * the state that backs its figure text.
 */
package com.cyritix.froobly.mad.function.flowmonitor

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.theme.ColorPalette
import com.cyritix.froobly.mad.function.util.compose.clickAlpha
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import appusage.AppUsageItem

/**
 * Declares no fields; every composable takes its data from parameters or the view model, so the
 * instance itself carries no screen state.
 */
class FlowSortScanDetailPage {
    @Composable
    fun MainContent(
        modifier: Modifier = Modifier,
        flowStats: FlowStatsViewModel = viewModel()
    ) {
        // remember keeps the same state object across recompositions; reading intValue below makes
        // this composable follow sortMode changes.
        val sortMode = remember { flowStats.sortMode }

        // Exactly two pages, matching the two modes 0 and 1 that the tabs and setSort use.
        val pager = rememberPagerState(pageCount = { 2 })

        // Restarts whenever the mode changes. For example, a tap on the second tab makes sortMode
        // 1, the key becomes "1" and the pager animates to page 1. It also runs once on first
        // composition, which aligns the pager with the stored mode.
        LaunchedEffect(sortMode.intValue.toString()) {
            pager.animateScrollToPage(sortMode.intValue)
        }

        // Started once per pager state. snapshotFlow emits the current page and then each later
        // change, so swipes are written back to the view model. When the page change came from the
        // effect above, setSort receives the mode it already holds, this time with false.
        LaunchedEffect(pager) {
            snapshotFlow { pager.currentPage }.collect {
                flowStats.setSort(it, false)
            }
        }

        // Both page composables get the same flowStats, so the lists and headers read the same
        // view model that drives the tabs.
        HorizontalPager(
            state = pager,
            modifier = modifier
                .fillMaxSize()
                .background(Color(0x41688DE5), RoundedCornerShape(16.dp))
                .border(1.dp, Color(0x66FFFFFF), RoundedCornerShape(16.dp))
        ) { page ->
            if (page == 0) {
                MobileAppUsageList(flowStats)
            } else {
                WIFIAppUsageList(flowStats)
            }
        }
    }

    /**
     * Passes one flowStats to both children, so the toggle bar and the pager read and write the
     * same sortMode.
     */
    @Composable
    fun OnContentPage(flowStats: FlowStatsViewModel = viewModel()) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            TopToggleBar(
                Modifier.padding(start = 20.dp, top = 16.dp, end = 20.dp),
                flowStats
            )
            MainContent(
                Modifier.padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 18.dp),
                flowStats
            )
        }
    }

    @Composable
    fun MobileAppUsageList(
        flowStats: FlowStatsViewModel = viewModel()
    ) {
        // Read at composition time. Its title, subtitle and detail fill the header's three columns
        // in that order, and a null holder or null field becomes an empty string.
        val isScanning = remember { flowStats.isScanning }.value
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            AppUsageHeader(
                isScanning?.title?.toString().orEmpty(),
                isScanning?.subtitle?.toString().orEmpty(),
                isScanning?.detail?.toString().orEmpty()
            )

            val list = flowStats.appList

            AppUsageList(appList = list)
        }
    }

    @Composable
    fun WIFIAppUsageList(
        flowStats: FlowStatsViewModel = viewModel()
    ) {
        // Same pattern as the first page, but the header figures come from selectedSort and the
        // rows from pendingList.
        val isSelected = remember { flowStats.selectedSort }.value
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            AppUsageHeader(
                isSelected?.title?.toString().orEmpty(),
                isSelected?.subtitle?.toString().orEmpty(),
                isSelected?.detail?.toString().orEmpty()
            )

            val list = flowStats.pendingList

            AppUsageList(appList = list)
        }
    }

    // 顶部
    @Composable
    fun TopToggleBar(
        modifier: Modifier = Modifier,
        flowStats: FlowStatsViewModel = viewModel()
    ) {
        // Same remembered sortMode that MainContent uses; its intValue picks which tab gets the
        // gradient.
        val sortMode = remember { flowStats.sortMode }
        val tabLineColor = ColorPalette.paletteColor13
        val basalColor = Color(0xFF04A1FD)
        // Padding applied after the border insets both tabs by 0.5 dp from the bar's bordered
        // edge.
        val backgroundModifier = modifier
            .background(color = tabLineColor, shape = RoundedCornerShape(16.dp))
            .border(1.dp, basalColor, RoundedCornerShape(16.dp))
            .padding(all = 0.5.dp)
        // Applied only to the tab whose index equals sortMode. It uses the same 16 dp corners as
        // the outer bar, so the highlight follows the bar's outline.
        val selectedModifier =
            Modifier.background(
                brush = Brush.linearGradient(
                    colors = listOf(Color(0xFF0068FF), Color(0xFF00D9FF))
                ),
                RoundedCornerShape(16.dp)
            )
        val unselectedModifier = Modifier.background(Color.Transparent)
        Row(
            modifier = backgroundModifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {

            // weight(1f) on both tabs splits the row evenly. The selection modifier comes before
            // the padding, so the gradient covers the padded area too.
            val weightedModifier1 =
                Modifier
                    .weight(1f)
                    .then(if (sortMode.intValue == 0) selectedModifier else unselectedModifier)
            Column(
                modifier = weightedModifier1
                    .padding(top = 13.dp, bottom = 10.dp)
                    .clickAlpha {
                        // The tap path passes true, while the pager path in MainContent passes
                        // false for the same modes.
                        flowStats.setSort(0, true)
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Starts empty, so the figure line stays blank until the loader below writes a
                // value. remember keeps it across recompositions but not after the tab leaves
                // composition.
                val mobileCurrent = remember { mutableStateOf("") }
                val context = LocalContext.current
                // Keyed on Unit, so the total is read once while this tab is composed.
                LaunchedEffect(Unit) {
                    // The loader object is built and invoked at once, receiving the context and
                    // the state it fills.
                    MobileTrafficLoader(context, mobileCurrent)()
                }
                val title = stringResource(R.string.mobile)
                Text(
                    text = title.toString(),
                    color = Color.White,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp
                )
                Text(
                    text = mobileCurrent.value.toString(),
                    modifier = Modifier.padding(top = 3.dp),
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            val weightedModifier2 =
                Modifier
                    .weight(1f)
                    .then(if (sortMode.intValue == 1) selectedModifier else unselectedModifier)
            Column(
                modifier = weightedModifier2
                    .padding(top = 13.dp, bottom = 10.dp)
                    .clickAlpha {
                        flowStats.setSort(1, true)
                    },

                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Unlike the mobile loader, this one gets no context, only the state it fills.
                val wifiCurrent = remember { mutableStateOf("") }
                // Like the mobile tab, this reads the total once for the life of the composable.
                LaunchedEffect(Unit) {
                    WifiTrafficLoader(wifiCurrent)()
                }
                Text(
                    text = stringResource(R.string.wifi).toString(),
                    color = Color.White,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp
                )
                Text(
                    text = wifiCurrent.value.toString(),
                    modifier = Modifier.padding(top = 3.dp),
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }

    @Composable
    fun AppUsageList(appList: List<AppUsageItem>?) {
        // A plain scrolling Column composes every row at once rather than lazily.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            // A null list shows nothing; only an empty list shows the empty view
            if (appList != null && appList.isEmpty()) {

                EmptyView(Modifier.weight(1f))
            } else {
                // Also reached for a null list, where the safe call renders nothing.
                appList?.forEach {
                    AppUsageRow(it)
                }
            }
        }
    }

    /**
     * Whatever the parameter names, the three strings fill the left, middle and right columns,
     * each shown above the same flow_unit caption.
     */
    @Composable
    fun AppUsageHeader(normal: String, mobile: String, wifi: String) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 13.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = normal,
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = stringResource(R.string.flow_unit),
                    modifier = Modifier.padding(top = 6.dp),
                    color = Color(0x7AFFFFFF),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
            // Fixed 67 dp dividers separate the three equal-weight columns.
            Divider(
                modifier = Modifier
                    .height(67.dp)
                    .width(1.dp),
                color = Color(0x1FFFFFFF)
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 13.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = mobile,
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = stringResource(R.string.flow_unit),
                    modifier = Modifier.padding(top = 6.dp),
                    color = Color(0x7AFFFFFF),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
            Divider(
                modifier = Modifier
                    .height(67.dp)
                    .width(1.dp),
                color = Color(0x1FFFFFFF)
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 13.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = wifi,
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = stringResource(R.string.flow_unit),
                    modifier = Modifier.padding(top = 6.dp),
                    color = Color(0x7AFFFFFF),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    /**
     * The default item has 0 as its second argument and null for the other four, so any field the
     * row reads may then be null or zero.
     */
    @Composable
    fun AppUsageRow(appItem: AppUsageItem = AppUsageItem(null, 0, null, null, null)) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The painter is remembered against the item's icon drawable, so a different icon
            // yields a new painter.
            val painter = rememberDrawablePainter(appItem.icon)

            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .size(28.dp)
            )
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 3.dp)
                    .weight(1f),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = appItem.appName.toString(),
                    color = Color.White,
                    fontSize = 14.sp
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // percent is on a 0–100 scale and is divided to get the 0–1 progress fraction;
                    // for example, 37 gives 0.37.
                    LinearProgressIndicator(
                        progress = appItem.percent / 100.0f,
                        modifier = Modifier
                            .clip(RoundedCornerShape(2.dp))
                            .weight(1f)
                            .height(4.dp),
                        color = Color(0xFF04A1FD),
                        trackColor = Color(0x2904CAFD)
                    )

                    Text(
                        appItem.usageText.toString(),
                        modifier = Modifier.padding(start = 3.dp),
                        fontSize = 12.sp,
                        color = Color.White
                    )
                }
                // The divider sits inside the text column, so it starts after the icon and spans
                // only the text width.
                Divider(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth()
                        .height(1.dp),
                    color = Color(0x1AFFFFFF)
                )
            }
        }
    }

    @Composable
    fun EmptyView(modifier: Modifier = Modifier) {
        // Centers a 140 dp empty-state image in whatever space the caller's modifier grants.
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(R.drawable.ic_empty_card),
                contentDescription = null,
                modifier = Modifier.size(140.dp)
            )
        }
    }
}
