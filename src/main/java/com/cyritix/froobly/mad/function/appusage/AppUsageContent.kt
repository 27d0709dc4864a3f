/*
 * Builds the Compose screen that shows per-app usage from an AppUsageViewmodel: a range selector
 * bar, a ring chart with the total time, a two-page pager of app rows by time or by launches, a
 * loading page, a usage-permission dialog and a banner ad. The composables share state only
 * through the viewmodel's snapshot fields, so writing one field recomposes every reader. tabIndex
 * ties the tab row to the pager, rangeIndex picks the range label and triggers TimeListRefresh,
 * and isLoading opens and closes the range list. AppUsageUi is the entry point; it picks between
 * the loading page and the content and shows the permission dialog while isRefreshing is true.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFrom
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.ads.compose.AdComposables
import com.cyritix.froobly.mad.function.base.BaseTaskActivity
import com.cyritix.froobly.mad.function.theme.ColorPalette
import com.cyritix.froobly.mad.function.util.compose.backgroundScreen
import com.cyritix.froobly.mad.function.util.compose.click
import com.cyritix.froobly.mad.function.util.compose.clickAlpha
import kotlinx.coroutines.delay
import app.util.AppUtils
import java.util.Locale

/**
 * 单个应用的使用时长条目
 */
@Composable
fun AppUsageItem(isLast: Boolean, data: UsageMsg, isToday: Boolean, viewmodel: AppUsageViewmodel) {
    val context = LocalContext.current
    // 该应用用时占总用时的比例
    val progress = if (isToday) {
        // Guarded against a zero total so the division never yields NaN; for example 900,000 ms of
        // a 3,600,000 ms total gives 0.25.
        if (viewmodel.totalUsageMs.value != 0L) data.usageTime.toFloat() / viewmodel.totalUsageMs.value.toFloat() else 0f
    } else {
        // The launches page uses the same rule with the launch totals.
        if (viewmodel.totalLaunches.value != 0L) data.useTimes.toFloat() / viewmodel.totalLaunches.value.toFloat() else 0f
    }
    // Worked out again only when the row's package name changes.
    val canStop = remember { mutableStateOf(false) }
    // progress is captured when the effect starts, so a later change in the totals does not rerun
    // this for the same package.
    LaunchedEffect(data.packageName) {
        AppUsageItemCanStop(data, context, progress, canStop)
    }
    // Fixed 62dp row; a tap opens the app's system page once the app can be stopped.
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .height(62.dp)
        .clickable(onClick = AppUsageItemOpenSettingsAction(data, canStop, viewmodel, context))) {
        // The constraint scope is passed on so the helper can place the row's children inside this
        // 62dp layout.
        AppUsageItemInlinedConstraintLayout2(this, data, isLast, canStop, viewmodel, context, isToday, progress)
    }
}

@Composable
fun AppUsagePerDialog(
    showDialog: Boolean,
    onDismissRequest: () -> Unit,
    onConfirmClick: () -> Unit
) {
    // Runs on first composition and again each time showDialog flips, whether it turns on or off.
    LaunchedEffect(showDialog) {
        AppUsagePerDialogEffect(showDialog).invoke(this)
    }

    // 根据 showDialog 状态来决定是否显示 Dialog
    if (showDialog) {
        // usePlatformDefaultWidth = false drops the platform's dialog width, so the card's own
        // 24dp side margins decide its width; an outside tap calls onDismissRequest.
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = DialogProperties(
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false,
            )
        ) {
            // Dialog 的内容部分
            Content(onDismissRequest, onConfirmClick)
        }
    }
}

@Composable
fun Content(
    onDismissRequest: () -> Unit,
    onConfirmClick: () -> Unit
) {
    // The first padding is margin outside the white card and the second insets the text inside it,
    // so text sits 42dp from each screen edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp) // 设置左右间距
            .background(Color.White, RoundedCornerShape(16.dp)) // 圆角矩形，圆角16dp
            .padding(horizontal = 18.dp)
    ) {
        Text(
            stringResource(id = R.string.dialog_permission_need_title),
            color = Color(0xE6000000),
            fontSize = 22.sp,
            modifier = Modifier.fillMaxWidth().padding(top = 22.dp),
            fontWeight = FontWeight.Medium
        )

        val context = LocalContext.current
        // The app name is passed as a format argument into the content string.
        Text(
            context.getString(R.string.dialog_permission_need_content, stringResource(id = R.string.app_name)),
            color = ColorPalette.paletteColor16,
            fontSize = 14.sp,
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp)
        )
        // Light grey box that mimics a settings entry: the app's icon and name, a 1dp divider,
        // then a hint line, each row 51dp tall.
        Column(modifier = Modifier.fillMaxWidth().padding(top = 12.dp).background(Color(0xFFF7F7F7), RoundedCornerShape(4.dp))) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start, modifier = Modifier.padding(start = 18.dp).fillMaxWidth().height(51.dp)) {
                Image(
                    painterResource(R.drawable.usage_perm_icon),
                    contentDescription = "",
                    modifier = Modifier.size(28.dp),
                    contentScale = ContentScale.FillBounds
                )
                Text(
                    stringResource(id = R.string.app_name),
                    color = Color(0xFF04A1FD),
                    fontSize = 14.sp,
                    modifier = Modifier.padding(start = 10.dp),
                    fontWeight = FontWeight.Medium
                )
            }
            Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFE4E4E4)))
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start, modifier = Modifier.padding(start = 18.dp).fillMaxWidth().height(51.dp)) {
                Text(
                    stringResource(id = R.string.dialog_permission_tips),
                    color = Color(0xFF222222),
                    fontSize = 14.sp,
                )
            }
        }

        // Both buttons take weight 1f, so they split the width left after the 16dp spacer equally.
        Row(modifier = Modifier.padding(top = 20.dp, bottom = 24.dp).fillMaxWidth()) {
            Box(modifier = Modifier.weight(1f).height(48.dp).background(ColorPalette.paletteColor13, RoundedCornerShape(10.dp)).clickable {
                // The dismiss action reports the click itself.
                onDismissRequest()
            }) {
                // Locale.ROOT keeps upper-casing the same whatever the device locale is, avoiding
                // locale-specific case rules.
                Text(
                    stringResource(id = R.string.deny_text).uppercase(Locale.ROOT),
                    modifier = Modifier.align(Alignment.Center),
                    fontSize = 18.sp,
                    color = ColorPalette.paletteColor17,
                    fontWeight = FontWeight.Medium
                )
            }
            Spacer(modifier = Modifier.width(16.dp))

            // 确认按钮
            Box(modifier = Modifier.weight(1f).height(48.dp).background(brush = Brush.horizontalGradient(listOf(Color(0xFF005CFF), Color(0xFF00ECEA))), RoundedCornerShape(10.dp)).clickable {
                // Reports the click, then runs the confirm action.
                PermissionConfirmAction(onConfirmClick)()
            }) {
                Text(
                    stringResource(id = R.string.reason_btn).uppercase(Locale.ROOT),
                    modifier = Modifier.align(Alignment.Center),
                    fontSize = 18.sp,
                    color = Color.White,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

/**
 * 内容区 [内容布局]
 */
@Composable
fun ContentView(viewmodel: AppUsageViewmodel, onRefresh: () -> Unit) {
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // Remembered once so the same connection, bound to this scroll state and scope, serves every
    // recomposition.
    val nestedScrollConnection = remember { AppUsageNestedScrollConnection(scrollState, coroutineScope) }

    Box(modifier = Modifier.fillMaxSize()) {
        // The 68dp top padding matches the height of DateSelectView's bar, which is drawn after
        // this column and so lies on top of it.
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .padding(top = 68.dp)
                .fillMaxSize()
                .verticalScroll(scrollState)
                .nestedScroll(nestedScrollConnection)
                .pointerInput(Unit) {
                    detectTapGestures {
                        // Any tap on the content sets isLoading to false, which closes the range
                        // list that TimeList shows while it is true.
                        viewmodel.isLoading.value = false
                    }
                },
        ) {
            TopLayout(viewmodel)
            // 3. 底部列表布局
            BottomLayout(Modifier.fillMaxWidth(), viewmodel)
        }
        // Placed last in the Box so the date bar and its dropdown draw above the scrolling
        // content.
        DateSelectView(viewmodel)
    }
}

@Composable
fun TopLayout(viewmodel: AppUsageViewmodel) {
    // Remembers the state holder, not its value, so reads of .value below still recompose when the
    // summary changes.
    val usageSummary = remember { viewmodel.usageSummary }

    var visible = remember { mutableStateOf(false) }
    // Reruns when the summary's data list changes and sets visibility from whether the total is
    // above zero.
    LaunchedEffect(usageSummary.value.data, viewmodel.isLoading) {
        visible.value = usageSummary.value.total > 0
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(top = 30.dp, bottom = 20.dp)
            .fillMaxWidth()
    ){
        // Colors for the first four segments and legend dots, in data order.
        val listColor = listOf(
            Color(0xFFF21BA6),
            Color(0xFF0B71FF),
            Color(0xFF20E15F),
            Color(0xA6FFFFFF),
        )

        // 2. 绘制圆环图表
        if (visible.value && usageSummary.value.data.isNotEmpty()) {
            // The ring's canvas is twice this radius, 180dp square, with a 22dp stroke.
            val introRadius = 90.dp
            val pillWidth = 22.dp

            val data = usageSummary.value.data
            // Used as the divisor for each segment's share of the ring.
            val totalTime = usageSummary.value.total

            // 计算每个分段的角度大小
            val sizes: MutableList<Int> = data.map{
                (it.usageTime.toFloat() / totalTime * 360f).toInt()
            }.toMutableList()

            Box(modifier = Modifier.fillMaxWidth(),contentAlignment = Alignment.Center){
                // Segments start at the top and follow each other clockwise; each drawArc starts
                // where the sum of earlier sweeps ends.
                Canvas(modifier = Modifier.size(introRadius * 2)) {
                    val radius = introRadius.toPx()
                    val itemWidth = pillWidth.toPx()
                    var startAngle = -90f // 从顶部开始
                    var sweptAngle = 0F
                    // Indexes past the fourth color fall back to a fixed purple through getOrElse.
                    sizes.forEachIndexed { index, angle ->
                        drawArc(
                            color = listColor.getOrElse(index){Color(0xFF6D35FF)},
                            startAngle = startAngle + sweptAngle,
                            sweepAngle = angle.toFloat(),
                            useCenter = false,
                            size = Size(radius * 2, radius * 2),
                            topLeft = Offset(0f, 0f),
                            style = Stroke(width = itemWidth),
                        )
                        // Accumulates the sweep so the next segment begins at -90 plus all earlier
                        // angles; with angles 90 and 180 the second arc starts at 0 and ends at
                        // 180.
                        sweptAngle += angle.toFloat()
                    }
                }

                // Drawn after the canvas in a centered Box, so the time text sits in the middle of
                // the ring.
                ShowTimeView(viewmodel)
            }

            // Legend below the ring: one dot and app name per data entry, each taking an equal
            // share of the row through weight 1f.
            Row(verticalAlignment = Alignment.Top,modifier = Modifier.padding(top = 30.dp).padding(horizontal = 20.dp).fillMaxWidth()){
                data.forEachIndexed { index, usage ->
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center, modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)){
                        Spacer(modifier = Modifier
                            .size(6.dp)
                            .background(listColor[index], RoundedCornerShape(4.dp)))
                        // Long app names are cut to one line with an ellipsis so every legend
                        // entry keeps its share.
                        Text(usage.appName, color = ColorPalette.paletteColor11, fontSize = 10.sp, modifier = Modifier.padding(start = 6.dp), overflow = TextOverflow.Ellipsis, maxLines = 1)
                    }

                }
            }
        }
    }
}

/**
 * 显示时间 [Top页面显示总时长]
 */
@Composable
fun ShowTimeView(viewmodel: AppUsageViewmodel) {
    Column(verticalArrangement = Arrangement.Top, modifier = Modifier.fillMaxWidth()){
        Row(verticalAlignment = Alignment.Top, modifier = Modifier.align(Alignment.CenterHorizontally)){
            // Hours are shown only when both the total milliseconds and the hour count are
            // positive, so under an hour only minutes appear.
            if (viewmodel.totalUsageMs.value > 0 && viewmodel.totalHours.value > 0){
                Text(viewmodel.totalHours.value.toString(), modifier = Modifier.paddingFrom(FirstBaseline, before = 0.dp, after = 14.dp), fontSize = 24.sp, fontWeight = FontWeight.Bold, color = ColorPalette.paletteColor02)
                Text(stringResource(id = R.string.app_usage_hour), modifier = Modifier.padding(start = 3.dp).paddingFrom(FirstBaseline, before = 0.dp, after = 15.dp), fontSize = 24.sp, fontWeight = FontWeight.Bold, color = ColorPalette.paletteColor02)
            }
            Text(viewmodel.totalMinutes.value.toString(), modifier = Modifier.padding(start = 3.dp).paddingFrom(FirstBaseline, before = 0.dp, after = 14.dp), fontSize = 24.sp, fontWeight = FontWeight.Bold, color = ColorPalette.paletteColor02)
            Text(stringResource(id = R.string.app_usage_min), modifier = Modifier.padding(start = 3.dp).paddingFrom(FirstBaseline, before = 0.dp, after = 15.dp), fontSize = 24.sp, fontWeight = FontWeight.Bold, color = ColorPalette.paletteColor02)
        }
        // The label under the time is the one picked in the range list, looked up by rangeIndex.
        Text(stringResource(id = viewmodel.rangeLabelIds[viewmodel.rangeIndex.intValue]), modifier = Modifier.align(Alignment.CenterHorizontally), color = ColorPalette.paletteColor09, fontSize = 14.sp, fontWeight = FontWeight.Normal)
    }
}

/**
 * 时间选择 [Bottom页面当天，一周等]
 */
@Composable
fun TimeItem(title: Int,value: Int,hideBottom:Boolean,onClick: (Int) -> Unit) {
    // The click reports this item's value, its index in TimeList, not its title resource.
    Box(modifier = Modifier.fillMaxWidth().height(40.dp).click {
        onClick(value)
    }) {
        Text(stringResource(id = title), color = ColorPalette.paletteColor10, fontSize = 14.sp, maxLines = 1, modifier = Modifier.padding(horizontal = 18.dp).align(Alignment.CenterStart))

        // hideBottom leaves out the 1dp divider, used for the last entry.
        if (!hideBottom){
            Box(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(1.dp).background(Color(0x1AFFFFFF)))
        }
    }
}

/**
 * 底部列表 [今天/一周切换]
 */
@Composable
fun BottomLayout(modifier: Modifier,viewmodel: AppUsageViewmodel) {
    // 3. 底下列表布局
    Column(verticalArrangement = Arrangement.Top,  horizontalAlignment = Alignment.Start, modifier = modifier) {
        // Both tab colors animate between the bright selected color and the faint unselected one
        // when tabIndex changes.
        val dayColor by animateColorAsState(if (viewmodel.tabIndex.intValue == 0) Color(0xFF00FFEE) else Color(0x66FFFFFF), label = "")
        val selectedTypeIndex = viewmodel.tabIndex
        val weekColor by animateColorAsState(if (selectedTypeIndex.intValue == 1) Color(0xFF00FFEE) else Color(0x66FFFFFF), label = "")

        // 4.2 "今天" 和 "一周" 切换
        Row(modifier = Modifier.fillMaxWidth().background(ColorPalette.paletteColor03).height(49.dp)) {
            // A new interaction source with no indication means tapping a tab shows no ripple; it
            // only writes tabIndex.
            Box(modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clickable(interactionSource = MutableInteractionSource(), indication = null) {
                    viewmodel.tabIndex.intValue = 0
                }) {
                Text(
                    stringResource(R.string.app_usage_day),
                    modifier = Modifier.align(Alignment.Center),
                    color = dayColor,
                    fontSize = 14.sp,
                    fontWeight = if (selectedTypeIndex.intValue == 0) FontWeight.Medium else FontWeight.Normal,
                    maxLines = 1
                )

                // The 28 by 4dp underline is drawn only under the selected tab.
                if (selectedTypeIndex.intValue == 0) {
                    Spacer(
                        modifier = Modifier
                            .width(28.dp)
                            .align(Alignment.BottomCenter)
                            .height(4.dp)
                            .background(color = Color(0xFF00FFEE), shape = RoundedCornerShape(2.dp))
                    )
                }
            }
            // 1dp by 15dp divider centered between the two tabs.
            Spacer(modifier = Modifier.width(1.dp).height(15.dp).align(Alignment.CenterVertically))

            Box(modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clickable(interactionSource = MutableInteractionSource(), indication = null) {
                    viewmodel.tabIndex.intValue = 1
                }) {
                Text(
                    stringResource(R.string.app_usage_week),
                    modifier = Modifier.align(Alignment.Center),
                    color = weekColor,
                    fontSize = 14.sp,
                    fontWeight = if (selectedTypeIndex.intValue == 1) FontWeight.Medium else FontWeight.Normal,
                    maxLines = 1
                )
                if (selectedTypeIndex.intValue == 1) {
                    Spacer(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .width(28.dp)
                            .height(4.dp)
                            .background(Color(0xFF00FFEE), RoundedCornerShape(2.dp))
                    )
                }
            }
        }

        // Two pages, matching the two tabs.
        val pagerState = rememberPagerState { 2 }
        LaunchedEffect(pagerState) {
            // Swipes change currentPage, which is copied into tabIndex; the inequality check
            // avoids a write when the tab already matches.
            snapshotFlow{pagerState.currentPage}.collect { pageIndex ->
                if (viewmodel.tabIndex.intValue != pageIndex){
                    viewmodel.tabIndex.intValue = pageIndex
                }
            }
        }

        // The reverse link: a tab tap changes tabIndex and this jumps the pager to it without
        // animation. Together with the collector above, the check on each side keeps the two from
        // driving each other in a loop.
        LaunchedEffect(selectedTypeIndex.intValue) {
            if (pagerState.currentPage != viewmodel.tabIndex.intValue){
                pagerState.scrollToPage(viewmodel.tabIndex.intValue)
            }
        }

        val context = LocalContext.current
        // Never set to true here; while false the pager keeps its computed height, and when true
        // the pager collapses to zero height.
        val defaultHermesPager = remember {
            mutableStateOf(false)
        }
        val screenHeightDp = LocalConfiguration.current.screenHeightDp
        // Height is the screen height minus the status bar and 124dp, all in pixels, converted
        // back to dp; for a 800dp screen at density 2 with a 48px status bar: 1600 − 48 − 248 =
        // 1304px, which is 652dp.
        val pagerModifier = if(defaultHermesPager.value) Modifier.requiredHeight(0.dp) else Modifier.requiredHeight(with(LocalDensity.current) { (screenHeightDp.dp.toPx() - AppUtils.getStatusBarHeight(context) - 124.dp.toPx()).toInt().toDp() })
        // requiredHeight forces this height even inside the vertically scrolling column, which
        // would otherwise give the pager unbounded height.
        HorizontalPager(pagerState, modifier = Modifier.fillMaxWidth().then(pagerModifier)) { page ->
            // Page 0 lists apps by time and page 1 by launches.
            BottomLayoutPagerContent(page, viewmodel)
        }
    }
}

@Composable
fun DateSelectView(viewmodel: AppUsageViewmodel) {
    // Children of this Box stack in order, so the selector box drawn last covers the top of the
    // dropdown list.
    Box(modifier = Modifier.fillMaxWidth()) {
        // 背景 68dp
        Spacer(modifier = Modifier.background(ColorPalette.paletteColor12).fillMaxWidth().height(68.dp))

        // 时间范围选择列表
        TimeList(Modifier.align(Alignment.TopEnd),viewmodel)

        Box(modifier = Modifier
            .padding(start = 20.dp, top = 14.dp, end = 20.dp)
            .fillMaxWidth()
            .height(40.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(Color(0x19FFFFFF))) {

            // 点击展开或收起时间范围列表
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxSize()
                    .clickAlpha(alpha = 1f) {
                        // Tapping the selector toggles isLoading, which opens or closes the range
                        // list.
                        viewmodel.isLoading.value = !viewmodel.isLoading.value
                    }
            ) {
                Text(
                    stringResource(id = viewmodel.rangeLabelIds[viewmodel.rangeIndex.intValue]),
                    color = ColorPalette.paletteColor02,
                    fontSize = 14.sp,
                    modifier = Modifier
                        .padding(start = 18.dp)
                        .weight(1f),
                )
                // The arrow image swaps between two drawables depending on whether the list is
                // open.
                Image(
                    painterResource(if (viewmodel.isLoading.value) 2131231277 else 2131231276),
                    contentDescription = "",
                    modifier = Modifier.padding(start = 12.dp, end = 12.dp)
                )
            }
        }
    }
}

/**
 * 时间范围选择列表
 */
@Composable
fun TimeList(modifier: Modifier,viewModel: AppUsageViewmodel) {
    val context = LocalContext.current

    // Runs on first composition and every time the selected range changes, so picking a new range
    // starts a refresh.
    LaunchedEffect(viewModel.rangeIndex.intValue) {
        TimeListRefresh(viewModel, context).invoke(this)
    }

    // The list fades in and out with isLoading and is laid out 20dp in from each side to line up
    // with the selector.
    AnimatedVisibility(visible = viewModel.isLoading.value, enter = fadeIn(), exit = fadeOut(), modifier = modifier.padding(start = 20.dp, top = 34.dp, end = 20.dp).fillMaxWidth()) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .background(
                Color(0xFFFFFFFF),
                RoundedCornerShape(8.dp)
            )) {
            Column(verticalArrangement = Arrangement.Top, modifier = Modifier.padding(start = 18.dp, top = 6.dp, end = 18.dp)) {
                // Each entry passes its index as the value, and the last index hides the divider.
                viewModel.rangeLabelIds.forEachIndexed { index, labelId ->
                    TimeItem(labelId, index, index == viewModel.rangeLabelIds.lastIndex, TimeListItemClick(viewModel))
                }
            }
        }
    }

}

/**
 * Loading 区域 [中间显示：icon/lottie]
 */
@Composable
fun LoadingView(viewmodel: AppUsageViewmodel, loadFinish: () -> Unit = {}) {
    // The Lottie composition loads from a raw resource and is null until ready, so the animation
    // shows nothing before that.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.core_resource))
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start, modifier = Modifier
        .fillMaxSize()
        .padding(bottom = 44.dp)) {
        // The 220dp box stacks the looping animation with the app icon centered on top of it.
        Box(modifier = Modifier.align(Alignment.CenterHorizontally).size(220.dp), contentAlignment = Alignment.Center){
            // Plays without end and reverses on each repeat, so it runs back and forth.
            LottieAnimation(
                composition,
                Modifier.fillMaxSize(),
                iterations = LottieConstants.IterateForever,
                reverseOnRepeat = true
            )
            IconView(viewmodel,loadFinish)
        }
        Text(stringResource(id = R.string.app_usage_loading), color = ColorPalette.paletteColor09, fontSize = 18.sp, modifier = Modifier.padding(top = 12.dp).align(Alignment.CenterHorizontally))
    }
}

@Composable
fun IconView(viewmodel: AppUsageViewmodel, loadFinish: () -> Unit = {}) {
    // Reads the list value through the remembered state holder so this recomposes when the list
    // changes.
    val usageList = remember { viewmodel.usageList }.value
    // Position in usageList of the icon on show; IconViewCycle advances it.
    val index = remember { mutableIntStateOf(0) }

    // Steps through the app icons and calls loadFinish on the last one.
    LaunchedEffect(usageList, index.intValue) {
        // Restarts whenever the list or the index changes, so each step relaunches the effect for
        // the next icon.
        IconViewCycle(usageList, loadFinish, index).invoke(this)
    }

    // Finishes after two seconds in any case, so an empty list does not keep the page up; the
    // caller must cope with more than one call.
    LaunchedEffect(Unit) {
        IconViewLoadFinishDelay(loadFinish).invoke(this)
    }

    // An empty list shows a default icon; otherwise the current app's icon, and nothing when that
    // app has no icon.
    if (usageList.isNotEmpty()){
        // 50dp corners on an 86dp image exceed half its side (43dp), so the icon is clipped to a
        // full circle.
        usageList[index.intValue].appIcon?.asImageBitmap()?.let { it1 ->
            Image(
                it1,
                contentDescription = "",
                modifier = Modifier.size(86.dp).clip(RoundedCornerShape(50.dp)),
            )
        }
    }else{
        Image(
            painterResource(R.drawable.app_usage_icon),
            contentDescription = "",
            modifier = Modifier.size(86.dp).clip(RoundedCornerShape(50.dp)),
        )
    }
}

@Composable
fun BannerAdView() {
    // The cast needs this composable to be hosted in a BaseTaskActivity; any other host throws
    // ClassCastException.
    val activity = LocalContext.current as BaseTaskActivity
    // The placement id is built from a fixed key through the activity's withSourcePrefix, and is
    // also passed as the ad's source.
    val placementId = "${activity.withSourcePrefix("app_usage_top_banner")}"
    val config = AdComposables.rememberAdResult(placementId)
    val fragmentManager: FragmentManager = activity.supportFragmentManager
    // The banner is given the activity's fragment manager along with the remembered ad result.
    AdComposables.AdBanner(
        adResult = config, fragmentManager = fragmentManager, source = placementId
    )
}

@Composable
fun AppUsageUi(viewmodel: AppUsageViewmodel, finishActivity: () -> Unit, requestPermission: () -> Unit,loadFinish: () -> Unit) {
    val context = LocalContext.current
    // Shown while usage access is missing; closing it without access leaves the screen.
    AppUsagePerDialog(viewmodel.isRefreshing.value, AppUsageDismissAction(viewmodel, context, finishActivity), requestPermission)
    backgroundScreen(R.drawable.whole_content_bg) {
        // The loading page stays until loadFinish reveals the result.
        if (viewmodel.showEmptyState.value) {
            AppUsageBottomContent(finishActivity, viewmodel, loadFinish)()
            // Returning here skips the toolbar and content, so only the loading page is drawn in
            // this state.
            return@backgroundScreen
        }
        AppBackLayoutContent(
            title = R.string.title_app_usage,
            rightWidget = { BannerAdView() },
            onBackClick = finishActivity,
            initBackTop = true,
            backgroundType = 1
        ) {
            // requestPermission is passed as ContentView's refresh callback.
            ContentView(viewmodel, requestPermission)
        }
    }
}
