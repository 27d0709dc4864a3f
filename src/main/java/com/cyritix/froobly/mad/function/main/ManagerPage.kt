/*
 * Builds the Compose screens for the main manager tab: a garbage-clean area above a list of file
 * categories, storage summaries, and a helper that picks an icon for a media type number. Every
 * composable that needs data reads the same view model from MainActivity.localViewModel, so the
 * category list (mediaTypeItems), the loading flag and the clean state live there and drive
 * recomposition. A clean runs in a cycle: a press in CLEAN_GARBAGE_EXIT moves to
 * CLEAN_GARBAGE_START and starts an Angular animation that pushes progress into the view model.
 * When progress reaches 1 the state becomes CLEAN_GARBAGE_FINISH and the cleaned byte total is
 * recorded, and the next press resets everything to CLEAN_GARBAGE_EXIT. FileManagerList and
 * OtherClean treat a category whose content text equals "0B" as empty and leave it out.
 */
package com.cyritix.froobly.mad.function.main

import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import androidx.lifecycle.viewModelScope
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.theme.ColorPalette
import com.cyritix.froobly.mad.function.util.StorageInfo
import com.cyritix.froobly.mad.function.util.StorageItem
import com.cyritix.froobly.mad.function.util.compose.BgSelector
import com.cyritix.froobly.mad.function.util.compose.ModifierBackground
import com.cyritix.froobly.mad.function.util.compose.selectorClick
import com.cyritix.froobly.mad.function.util.compose.simpleClickable
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Stacks one Item card per non-empty category, each followed by a 12dp spacer, and draws nothing
 * inside the outer column when every category reads "0B".
 */
@Composable
fun FileManagerList() {
    val vm = MainActivity.localViewModel.current
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // The list is only shown when at least one category is not empty
        val hasData = remember(vm.mediaTypeItems.toList()) {
            // The toList() key is a fresh copy compared by equality, so this count is redone
            // whenever the items in mediaTypeItems change, not only when the list object does.
            var count = 0
            for (it in vm.mediaTypeItems) {
                if (it.content != "0B") {
                    count++
                }
            }
            // True as soon as one category counted; e.g. three categories of which only one reads
            // "1.2MB" give count 1 and true.
            mutableStateOf(count != 0)
        }
        if (hasData.value) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
            ) {
                // The index is ignored, and the same "0B" test as the count picks the cards, so a
                // spacer also follows the last card.
                vm.mediaTypeItems.forEachIndexed { _, item ->
                    if (item.content != "0B") {
                        Item(item = item)
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(12.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Splits the full height between the clean area and the category area in a 422 to 224 ratio; on a
 * 646dp tall column the top box gets 422dp and the bottom box 224dp.
 */
@Composable
fun MainManagerPage() {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(422f),
            contentAlignment = Alignment.Center
        ) {
            GarbageCleanPage()
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(224f)
        ) {
            OtherClean()
        }
    }
}

/**
 * While the view model reports loading, shows only a centered progress indicator; otherwise shows
 * a titled, scrollable list of non-empty categories followed by the storage-permission button.
 */
@Composable
fun OtherClean() {
    val vm = MainActivity.localViewModel.current

    val context = LocalContext.current

    // Clickables inside this block get a ripple tinted with paletteColor21 instead of the default
    // indication.
    CompositionLocalProvider(
        LocalIndication provides ripple(
            color = ColorPalette.paletteColor21
        )
    ) {
        // isLoading is read as state, so a change to it swaps between the indicator and the
        // content.
        if (vm.isLoading.value) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // The indicator is capped at 52dp high above the navigation bar, with 16dp of
                // inner padding on a paletteColor21 background.
                ProgressIndicator(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .navigationBarsPadding()
                        .heightIn(max = 52f.dp)
                        .background(color = ColorPalette.paletteColor21)
                        .padding(16.dp),
                    indicatorColor = ColorPalette.mainColor
                )
            }
        } else {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // Same "0B" emptiness test as in FileManagerList, evaluated again on each
                // recomposition of this column.
                val hasData = vm.mediaTypeItems.any {
                    it.content != "0B"
                }
                // This remember has no key, so dataStatus keeps the value hasData had when this
                // column first composed; it is only worked out again when the else branch leaves
                // composition and comes back, for instance after isLoading turns true and then
                // false.
                val dataStatus = remember {
                    mutableStateOf(hasData)
                }
                if (dataStatus.value) {
                    Text(
                        modifier = Modifier.navigationBarsPadding()
                            .padding(horizontal = 16.dp)
                            .heightIn(min = 56f.dp)
                            .wrapContentHeight(align = Alignment.CenterVertically),
                        text = stringResource(id = R.string.text_other_clean),
                        color = ColorPalette.paletteColor02,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W800
                    )
                    // One LazyListState, kept across recompositions, is handed to both
                    // FocusNodeScrollBox and RecyclerScrollbarLayout.
                    val recyclerState =
                        rememberLazyListState()
                    FocusNodeScrollBox(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        lazyRecyclerState = recyclerState,
                        content = {
                            Box(
                                modifier = Modifier.padding(bottom = 12.dp).fillMaxSize()
                            ) {
                                LazyColumn(
                                    modifier = Modifier.padding(horizontal = 4.dp)
                                        .fillMaxSize()
                                ) {
                                    // The filter runs on every recomposition, so only categories
                                    // whose content is not "0B" become rows; the index supplied by
                                    // itemsIndexed is unused.
                                    itemsIndexed(
                                        items = vm.mediaTypeItems.filter {
                                            it.content != "0B"
                                        }
                                    ) { _, item ->
                                        Item(item = item)
                                    }
                                }
                                // Placed after the LazyColumn in the same Box, so it is drawn on
                                // top of the list area.
                                RecyclerScrollbarLayout(
                                    modifier = Modifier.fillMaxSize(),
                                    scrollState = recyclerState
                                )
                            }
                        }
                    )
                }
                // The button is composed whether or not the category list is, and keeps 16dp on
                // each side and 20dp above the navigation bar.
                FocusNodeCommonButton(
                    modifier = Modifier
                        .navigationBarsPadding()
                        .padding(start = 16.dp, end = 16.dp, bottom = 20.dp)
                        .fillMaxWidth()
                        .heightIn(max = 44f.dp),
                    backgroundCornerSize = 10f.dp,
                    focusBackgroundCornerSize = 10f.dp,
                    setOnClickListener = {
                        Toast.makeText(
                            context,
                            R.string.main_page_media_notice,
                            Toast.LENGTH_LONG
                        ).show()
                        if (!Permissions.isMediaStoreAuthorized(context)) {
                            // The notice toast above appears on every press; this branch runs only
                            // while media store access is not granted, and it passes Permissions a
                            // callback that starts the activity built by
                            // IntentBuilder.manageAppStorage.
                            Permissions.pickMediaStore(context) {
                                context.startActivity(IntentBuilder.manageAppStorage(context))
                            }
                        }
                    },
                    backgroundBrush = Brush.horizontalGradient(
                        colors = listOf(
                            Color(0xFF0050F0), Color(0xFF006DF7)
                        )
                    ),
                    focusBackgroundBrush = Brush.horizontalGradient(
                        colors = listOf(
                            Color(0xFF015FFF), Color(0xFF01BADA)
                        )
                    )
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            modifier = Modifier.padding(horizontal = 20.dp),
                            text = stringResource(id = R.string.main_page_uninstall_clean),
                            color = ColorPalette.paletteColor02,
                            fontWeight = FontWeight.W600,
                            fontSize = 18.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows used, free and total storage as three equal-width tiles, each a tinted box with the size
 * number over its unit and a label beneath.
 */
@Composable
fun DetailStorage(modifier: Modifier, viewState: MainViewModel) {
    // With no key, remember keeps the state object itself, so reading totalSize.value below still
    // sees later updates from the view model.
    val totalSize = remember {
        viewState.totalSizeState
    }
    // Rebuilt whenever the StorageInfo held in totalSizeState changes; each Triple holds the size,
    // the label string resource and the tile color, in the order used, free, total, which is also
    // the left-to-right tile order.
    val storageList = remember(totalSize.value) {
        ArrayList<Triple<StorageItem, Int, Color>>().apply {
            add(
                Triple(
                    totalSize.value.use,
                    R.string.fold_use,
                    Color(0xFFFFF9F3)
                )
            )
            add(
                Triple(
                    totalSize.value.free,
                    R.string.fold_free,
                    Color(0xFFECFFF8)
                )
            )
            add(
                Triple(
                    totalSize.value.total,
                    R.string.fold_total,
                    Color(0xFFF3F5FF)
                )
            )
        }
    }
    // The caller's modifier comes first, and the full width and fixed 40dp side padding are
    // applied after it.
    Row(
        modifier = Modifier
            .then(modifier)
            .fillMaxWidth()
            .padding(horizontal = 40.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        storageList.forEachIndexed { index, triple ->
            val size = triple.first.sizeBinary
            // A spacer goes only before the second and third tiles, giving two 8dp gaps between
            // three columns.
            if (index > 0) {
                Spacer(modifier = Modifier.width(8.dp))
            }
            // weight(1f) gives each of the three columns an equal share of the width left after
            // the two gaps.
            Column(
                modifier = Modifier
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A fixed 48 by 44dp tile; the 2dp side padding leaves 44dp of width for the
                // number text.
                Column(
                    modifier = Modifier
                        .size(48.dp, 44.dp)
                        .background(
                            color = triple.third,
                            shape = RoundedCornerShape(6.dp)
                        )
                        .padding(horizontal = 2.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The number and its unit come from the same sizeBinary result and are drawn
                    // at 14sp bold and 10sp.
                    Text(
                        text = size.value,
                        style = TextStyle(
                            color = Color(0xFF222222),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    )
                    Text(
                        text = size.suffix,
                        style = TextStyle(
                            color = Color(0xFF222222),
                            fontSize = 10.sp,
                            textAlign = TextAlign.Center
                        )
                    )
                }
                // The label under the tile uses the string resource from the Triple, in 0x222222
                // at alpha 0xB3, about 70 percent.
                Text(
                    modifier = Modifier
                        .padding(top = 6.dp),
                    text = stringResource(id = triple.second),
                    style = TextStyle(
                        color = Color(0xB3222222),
                        fontSize = 14.sp
                    )
                )
            }
        }
    }
}

@Composable
fun SimpleStorage(info: StorageInfo, modifier: Modifier) {
    // A single centered line built from the fold_use_free format string, with the used size as the
    // first argument and the free size as the second, each the toString() of its sizeBinary
    // result.
    Text(
        modifier = Modifier
            .then(modifier)
            .fillMaxWidth()
            .padding(horizontal = 32.dp),
        text = stringResource(
            id = R.string.fold_use_free,
            info.use.sizeBinary.toString(), info.free.sizeBinary.toString()
        ),
        style = TextStyle(
            color = Color(0xFF222222),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    )
}

/**
 * Card for one category: a header with its name and content text, a horizontal preview of some of
 * its media, and a full-width button whose click action comes from OpenFunctionAction.
 */
@Composable
fun Item(item: FileManagerFunItem) {
    val vm = MainActivity.localViewModel.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = ColorPalette.paletteColor26,
                shape = RoundedCornerShape(16.dp)
            )
            .border(
                width = 0.4f.dp,
                color = ColorPalette.paletteColor08,
                shape = RoundedCornerShape(16.dp)
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 14f.dp, start = 14f.dp, end = 14f.dp)
                .padding(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(id = item.nameResId),
                color = ColorPalette.paletteColor02,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            Text(
                text = item.content,
                modifier = Modifier,
                color = ColorPalette.paletteColor09,
                fontSize = 12.sp
            )
        }
        // Only the first entries of the category are previewed
        val list = remember(item.media.size) {
            // Keyed only on media.size. When the category holds more entries than
            // getShowItemSize(), that many leading entries are copied, e.g. 10 entries and a limit
            // of 4 copy indices 0 to 3. Otherwise the media list itself is used without a copy.
            if (item.media.size > vm.getShowItemSize()) {
                val shown = ArrayList<Any?>()
                for (i in 0 until vm.getShowItemSize()) {
                    shown.add(item.media[i])
                }
                shown
            } else {
                item.media
            }
        }
        // The row's items come from ItemsBuilder, which receives both the trimmed list and the
        // whole category item.
        LazyRow(
            modifier = Modifier
                .padding(horizontal = 14f.dp)
                .padding(top = 12f.dp)
                .fillMaxWidth(),
            content = ItemsBuilder(list, item)
        )

        val context = LocalContext.current
        // View-more button, 44dp tall and 14dp in from each side, over a paletteColor28 to
        // paletteColor29 gradient. OpenFunctionAction(vm, context, item) is called during
        // composition, and its result becomes the click handler of selectorClick, together with
        // two gradient backgrounds wrapped in BgSelector.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14f.dp, end = 14f.dp, top = 22f.dp, bottom = 20f.dp)
                .height(44.dp)
                .clip(RoundedCornerShape(12f.dp))
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(ColorPalette.paletteColor28, ColorPalette.paletteColor29)
                    )
                )
                .selectorClick(
                    BgSelector(
                        ModifierBackground(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFF0041B3), Color(0xFF0CB8B7)
                                )
                            ),
                            shape = RoundedCornerShape(10f.dp)
                        ),
                        ModifierBackground(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFF005CFF), Color(0xFF00ECEA)
                                )
                            ),
                            shape = RoundedCornerShape(10f.dp)
                        )
                    )
                    , onClick = OpenFunctionAction(vm, context, item)
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 20f.dp),
                text = stringResource(id = R.string.fold_view_more),
                color = ColorPalette.paletteColor02,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Lays out the clean area with ConstraintLayout: a progress circle, the round clean button
 * anchored to the bottom, a remaining-size caption, the garbage category list above the button,
 * and a centered result after cleaning. Each of these appears according to the view model's clean
 * state and flags.
 */
@Composable
fun GarbageCleanPage() {
    val vm = MainActivity.localViewModel.current
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Registers the view model as an observer of the hosting lifecycle, and removes it when this
    // composable leaves composition or a different view model instance arrives as the key.
    DisposableEffect(key1 = vm) {
        lifecycleOwner.lifecycle.addObserver(vm)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(vm)
        }
    }
    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        // One reference per constrained child; the caption is placed against cleanButton's bottom
        // and the list ends above cleanButton's top.
        val (progressBar, consumeInfo, cleanButton, garbageList, finalValue) = createRefs()
        // This is keyed on cleanGarbageState, so it is rebuilt whenever the clean state changes.
        val showCircle by remember(vm.cleanGarbageState.value) {
            // True in CLEAN_GARBAGE_START and CLEAN_GARBAGE_FINISH, false in CLEAN_GARBAGE_EXIT or
            // any other value.
            mutableStateOf(
                vm.cleanGarbageState.value == MainViewModel.CLEAN_GARBAGE_START
                        || vm.cleanGarbageState.value == MainViewModel.CLEAN_GARBAGE_FINISH
            )
        }
        // Reading progressValue here means each progress update from the animation recomposes this
        // layout, and the circle's progress lambda then returns the new value.
        val size by remember(vm.progressValue.value) {
            mutableStateOf(vm.progressValue.value)
        }
        // Like showCircle, startClean and finishClean are refreshed from cleanGarbageState.
        val startClean =
            remember(vm.cleanGarbageState.value) {
                // Handed to GarbageCleanCircle as a State object rather than a plain Boolean, and
                // also used to pick the button colors.
                mutableStateOf(vm.cleanGarbageState.value == MainViewModel.CLEAN_GARBAGE_START)
            }
        val finishClean =
            remember(vm.cleanGarbageState.value) {
                mutableStateOf(vm.cleanGarbageState.value == MainViewModel.CLEAN_GARBAGE_FINISH)
            }
        // Built with end taken from totalCacheSize. A later change to the cache size rebuilds it.
        val consumeFocusProgress by remember(vm.totalCacheSize.value) {
            // The click handler drives this object through calc(progress) and clear(), and the
            // caption below reads its sizeResult.
            mutableStateOf(
                AnimateValue.GarbageCleanSize(
                    start = 0f,
                    end = vm.totalCacheSize.value
                ).apply {
                    add(this@ConstraintLayout)
                }
            )
        }
        // The circle is centered in the parent and is only present while cleaning or finished.
        if (showCircle) {
            GarbageCleanCircle(
                modifier = Modifier
                    .constrainAs(progressBar) {
                        centerHorizontallyTo(parent)
                        centerVerticallyTo(parent)
                        width = Dimension.wrapContent
                        height = Dimension.wrapContent
                    },
                progress = {
                    size
                },
                startClean = startClean,
                finishClean = finishClean
            )
        }
        // The clean button is fixed at 180dp by 180dp, 20dp above the parent's bottom. Two
        // gradient layers separated by 15dp of padding form a ring around an inner fill, blue
        // while cleaning or finished and orange otherwise.
        Box(
            modifier = Modifier
                .constrainAs(cleanButton) {
                    centerHorizontallyTo(parent)
                    bottom.linkTo(parent.bottom, margin = 20.dp)
                    width = Dimension.value(180.dp)
                    height = Dimension.value(180.dp)
                }
                .padding(horizontal = 20.dp)
                .clip(shape = RoundedCornerShape(90.dp))
                .background(
                    brush = if (startClean.value || finishClean.value) {
                        Brush.linearGradient(
                            listOf(Color(0xFF027FFF), Color(0xFF00E7FF))
                        )
                    } else {
                        Brush.linearGradient(
                            listOf(Color(0xFFFFD396), Color(0xFFFF8000))
                        )
                    }
                )
                .padding(15.dp)
                .clip(shape = RoundedCornerShape(90.dp))
                .background(
                    brush = if (startClean.value || finishClean.value) {
                        Brush.linearGradient(
                            listOf(Color(0xFF007BDF), Color(0xFF05DEEC))
                        )
                    } else {
                        Brush.linearGradient(
                            listOf(Color(0xFFFFBE71), Color(0xFFFF8000))
                        )
                    }
                )
                .simpleClickable {
                    // A press in CLEAN_GARBAGE_START matches no branch and is ignored, so a
                    // running clean cannot be started a second time.
                    when (vm.cleanGarbageState.value) {
                        MainViewModel.CLEAN_GARBAGE_EXIT -> {
                            // The clean runs in the view model's coroutine scope, so it is bound
                            // to the view model's lifetime rather than to this composable.
                            vm.viewModelScope.launch {
                                vm.progressValue.value = 0f
                                vm.cleanGarbageState.value = MainViewModel.CLEAN_GARBAGE_START
                                // The bytes counted as cleaned: the sizes of the APK, video and
                                // audio categories, each 0 when that category is missing, plus the
                                // cache size.
                                val fileSize = mutableListOf(
                                    vm.mediaTypeItems.find { it.fileType == FOLD_APK }?.size ?: 0L,
                                    vm.mediaTypeItems.find { it.fileType == FOLD_VIDEO }?.size ?: 0L,
                                    vm.mediaTypeItems.find { it.fileType == FOLD_AUDIO }?.size ?: 0L,
                                    vm.totalCacheSize.value
                                )
                                val fileSizeSum =
                                    fileSize.sum()
                                // Long integer division turns the byte total into a duration. For
                                // example, 3_000_000_000 bytes gives 0, and 4_430_000_000_000
                                // bytes gives 1000, then 1, then 50.
                                var useTime =
                                    (fileSizeSum / 4_430_000_000).toLong().div(1000).times(50)
                                // Zero, the result for any total below 4_430_000_000_000 bytes,
                                // becomes 1500.
                                if (useTime <= 0) {
                                    useTime = 1500
                                }
                                // A value of 5000 or more needs a total of at least 100000 times
                                // 4_430_000_000 bytes, and is cut to 4000.
                                if (useTime >= 5000) {
                                    useTime = 4000
                                }
                                // Angular gets a DecelerateInterpolator, a delayTime of 50 and
                                // useTime / 50 repeats, e.g. 1500 gives 30 and 4000 gives 80. Each
                                // fraction callback copies progress into progressValue and passes
                                // it to consumeFocusProgress.calc.
                                Angular(
                                    fraction = { progress ->
                                        vm.progressValue.value = progress
                                        consumeFocusProgress.calc(progress)
                                        if (progress == 1f) {
                                            // Completion is detected by the exact value 1f. At
                                            // that point the state becomes FINISH, the
                                            // remaining-size tracker is cleared and garbageCache
                                            // turns false, which removes the garbage list and the
                                            // caption.
                                            vm.cleanGarbageState.value =
                                                MainViewModel.CLEAN_GARBAGE_FINISH
                                            consumeFocusProgress.clear()
                                            vm.garbageCache.value = false
                                            // Dropping all categories leaves the other category
                                            // lists on this page with no rows, and the non-zero
                                            // finalSize then reveals the result column with the
                                            // summed total.
                                            vm.mediaTypeItems.clear()
                                            vm.finalSize.value = fileSizeSum.toLong()
                                        }
                                    },
                                    interpolator = DecelerateInterpolator(),
                                    delayTime = 50,
                                    repeatCount = (useTime / 50f).roundToInt()
                                ).run()
                            }
                        }
                        // A press after finishing resets the result, cache size, progress and
                        // state to EXIT. finalSize 0 hides the result column, and the new cache
                        // size rebuilds consumeFocusProgress with an end of 0.
                        MainViewModel.CLEAN_GARBAGE_FINISH -> {
                            vm.run {
                                finalSize.value = 0L
                                totalCacheSize.value = 0L
                                progressValue.value = 0f
                                cleanGarbageState.value = MainViewModel.CLEAN_GARBAGE_EXIT
                            }
                        }
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // The first line depends on the clean state: fold_clean_now while idle,
                // fold_cleaing while running and fold_one_key when finished; the second line shows
                // fold_one_key in every state.
                Text(
                    text = stringResource(
                        id = when (vm.cleanGarbageState.value) {
                            MainViewModel.CLEAN_GARBAGE_EXIT -> {
                                R.string.fold_clean_now
                            }
                            MainViewModel.CLEAN_GARBAGE_START -> {
                                R.string.fold_cleaing
                            }
                            MainViewModel.CLEAN_GARBAGE_FINISH -> {
                                R.string.fold_one_key
                            }
                            else -> -1
                        }
                    ),
                    color = ColorPalette.paletteColor02,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W600
                )
                Text(
                    text = stringResource(id = R.string.fold_one_key),
                    color = ColorPalette.paletteColor02,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W600
                )
            }
        }
        // The caption is composed in START and FINISH, and its constraint visibility also sets it
        // to Gone whenever garbageCache is false.
        if (vm.cleanGarbageState.value != MainViewModel.CLEAN_GARBAGE_EXIT) {
            Column(
                modifier = Modifier
                    .constrainAs(consumeInfo) {
                        centerHorizontallyTo(parent)
                        bottom.linkTo(cleanButton.bottom, margin = 28.dp)
                        width = Dimension.wrapContent
                        height = Dimension.wrapContent
                        visibility = if (vm.garbageCache.value) {
                            Visibility.Visible
                        } else {
                            Visibility.Gone
                        }
                    }
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // Both lines read consumeFocusProgress.sizeResult, the number through the
                // fold_progress_left format and the unit on its own, so they show whatever size
                // the tracker currently holds.
                Text(
                    modifier = Modifier,
                    text = stringResource(
                        id = R.string.fold_progress_left,
                        consumeFocusProgress.sizeResult.value.sizeBinary.value
                    ),
                    color = ColorPalette.paletteColor19,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400
                )
                Text(
                    modifier = Modifier
                        .padding(top = 6.dp),
                    text = consumeFocusProgress.sizeResult.value.suffix,
                    color = ColorPalette.paletteColor19,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400
                )
            }
        }
        // Composed only while garbageCache is true; the list fills the space from the parent's top
        // down to 24dp above the clean button, taking both dimensions from its constraints.
        if (vm.garbageCache.value) {
            LazyColumn(
                modifier = Modifier
                    .constrainAs(garbageList) {
                        centerHorizontallyTo(parent)
                        top.linkTo(parent.top)
                        bottom.linkTo(cleanButton.top, margin = 24.dp)
                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                        visibility = if (vm.garbageCache.value) {
                            Visibility.Visible
                        } else {
                            Visibility.Gone
                        }
                    }
                    .fillMaxSize()
                    .clip(shape = RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp))
            ) {
                // Unlike the lists in FileManagerList and OtherClean, this one shows every
                // category, including those whose content is "0B".
                itemsIndexed(items = vm.mediaTypeItems) { _, item ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(14.dp, 14.dp, 14.dp, 2.dp)
                            .clip(shape = RoundedCornerShape(size = 12.dp))
                            .border(
                                width = 1.dp,
                                color = ColorPalette.paletteColor08,
                                shape = RoundedCornerShape(size = 12.dp)
                            )
                            .padding(12.dp)
                            .background(color = ColorPalette.paletteColor27),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Row(
                            modifier = Modifier,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(id = item.nameResId),
                                color = ColorPalette.paletteColor02,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W500
                            )
                            // One circle-bordered 18dp icon per media entry; an entry that is not
                            // an Int falls back to 16, which iconResForType maps to the generic
                            // icon.
                            item.media.forEach { media ->
                                Image(
                                    modifier = Modifier
                                        .padding(start = 18.dp)
                                        .size(width = 18.dp, height = 18.dp)
                                        .border(
                                            width = 1.dp,
                                            color = ColorPalette.paletteColor02,
                                            shape = CircleShape
                                        ),
                                    painter = painterResource(id = iconResForType(media as? Int ?: 16)),
                                    contentDescription = ""
                                )
                            }
                        }
                        Text(
                            modifier = Modifier,
                            text = item.content,
                            color = ColorPalette.paletteColor09,
                            fontWeight = FontWeight.W400
                        )
                    }
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(height = 12.dp)
                    )
                }
            }
        }
        // The result view, centered in the parent, appears while finalSize is non-zero, which is
        // set at the end of a clean and reset on the next press.
        if (vm.finalSize.value != 0L) {
            Column(
                modifier = Modifier
                    .constrainAs(finalValue) {
                        centerHorizontallyTo(parent)
                        centerVerticallyTo(parent)
                        width = Dimension.wrapContent
                        height = Dimension.wrapContent
                        visibility = if (vm.finalSize.value != 0L) {
                            Visibility.Visible
                        } else {
                            Visibility.Gone
                        }
                    }
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    modifier = Modifier,
                    text = stringResource(id = R.string.fold_clean_who_know),
                    color = ColorPalette.paletteColor02,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W500
                )
                // The cleaned total's number and unit sit side by side with their bottom edges
                // aligned, the unit 6dp after the 32sp number.
                Row(
                    modifier = Modifier.padding(top = 12.dp),
                    verticalAlignment = Alignment.Bottom,
                    horizontalArrangement = Arrangement.Center
                ) {
                    Text(
                        modifier = Modifier,
                        text = vm.finalSize.value.sizeBinary.value,
                        color = ColorPalette.paletteColor02,
                        fontSize = 32.sp,
                        fontWeight = FontWeight.W600
                    )
                    Text(
                        modifier = Modifier
                            .padding(start = 6.dp),
                        text = vm.finalSize.value.suffix,
                        color = ColorPalette.paletteColor02,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}

/**
 * Maps a media type number to a title icon: 1 gives the app icon, 2 the movie icon and 8 the audio
 * icon. Any other value, such as the 16 fallback used above, gives the other icon.
 */
fun iconResForType(type: Int): Int {
    val icon = when (type) {
        1 -> {
            R.drawable.ic_title_app_title
        }
        2 -> {
            R.drawable.ic_title_movie_title
        }
        8 -> {
            R.drawable.ic_title_audio_title
        }
        else -> {
            R.drawable.ic_title_other_title
        }
    }
    return icon
}
