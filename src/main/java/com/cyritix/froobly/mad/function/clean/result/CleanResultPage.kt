/*
 * Draws the result screen shown after a clean finishes: a header chosen by the runtime type of
 * vm.cleanHeader, then a column of recommendation cards read from vm.resultLiveData, with a native
 * ad after the first card. Control runs from CleanResultPage to Header. Header picks either
 * CommonHeader or the empty notification state. CommonHeader plays a one-shot Lottie animation and
 * hands off to one of the HeaderStyle composables. RecommendList starts its loading from a
 * LaunchedEffect and recomposes as the LiveData emits. Card taps leave the file only through the
 * functionClick callback, carrying the card's FunctionType.
 */
package com.cyritix.froobly.mad.function.clean.result

import android.app.Activity
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.ads.NativeStyle
import com.cyritix.froobly.mad.function.ads.compose.AdComposables
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.notificationbar.NotificationBarComposables
import com.cyritix.froobly.mad.function.util.AppUtil
import com.cyritix.froobly.mad.function.util.compose.clickAlpha
import com.cyritix.froobly.mad.function.theme.ColorPalette

@Composable
fun CleanCheckLottie(modifier: Modifier = Modifier, playing: Boolean, endCallBack: () -> Unit) {
    // The composition's value is null until the raw resource is parsed, and LottieAnimation draws
    // nothing until then.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.clean_check_lottie))
    // With one iteration and restartOnPlay false, setting playing to false holds the current
    // frame, and setting it back to true resumes from there instead of starting over; progress
    // runs from 0f to 1f.
    val progress = animateLottieCompositionAsState(
        composition.value,
        isPlaying = playing,
        restartOnPlay = false,
        iterations = 1
    )
    // The callback is called from composition itself, so it runs on every recomposition that
    // happens while progress is at 1f, not only once.
    if (progress.value == 1f) {
        endCallBack()
    }
    Box(Modifier.fillMaxWidth().padding(horizontal = 45.dp).aspectRatio(1f), contentAlignment = Alignment.Center) {
        // When the animation ends, a static done icon replaces it; the caller's modifier is
        // applied only to this icon, never to the surrounding square Box.
        if (progress.value == 1f) {
            Image(painterResource(R.drawable.done_icon), contentDescription = null, modifier = Modifier.then(modifier).size(90.dp))
        } else {
            LottieAnimation(composition.value, { progress.value }, Modifier.fillMaxSize())
        }
    }
}

/**
 * Lays out the header and the recommendation list in one vertically scrolling column, so a long
 * list scrolls the header away with it.
 */
@Composable
fun CleanResultPage(vm: CleanResultViewModel, functionClick: (FunctionType)->Unit) {
    // 全屏Column，允许纵向滚动
    Column(
        modifier = Modifier
            .padding(top = 12.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 第一部分：头部区域
        Header(
            Modifier
                .padding(start = 12.dp, end = 12.dp, bottom = 42.dp)
                .wrapContentHeight()
                .align(Alignment.CenterHorizontally),
            vm
        )

        // 第二部分：RecommendList
        RecommendList(vm, Modifier, functionClick)
    }
}

@Composable
fun CommonHeader(modifier: Modifier, vm: CleanResultViewModel) {
    // Prints the view model to standard output on every composition of this header.
    println("vm.data CommonHeader $vm")
    Column(Modifier.then(modifier), horizontalAlignment = Alignment.CenterHorizontally) {
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.clean_calm_lottie))
        val progress = animateLottieCompositionAsState(
            composition.value,
            isPlaying = true,
            restartOnPlay = false,
            iterations = 1
        )
        LottieAnimation(
            composition = composition.value,
            progress = { progress.value },
            modifier = Modifier.size(72.dp)
        )
        println("vm.data: ${vm.cleanHeader}")
        // The header style depends only on the runtime type of the header. Null or any unlisted
        // type falls back to the plain files label. For example, StepResult(3) shows a large "3"
        // above the steps label. Header only sends a StepResult here when its step is above zero.
        when (val header = vm.cleanHeader) {
            is TimedResult -> HeaderStyle2(header)
            is PairCountResult -> HeaderStyle5(header)
            is NamedResult -> HeaderStyle3(header)
            is StringCountResult -> HeaderStyle4(header)
            is StepResult -> NotificationDataCleanHeader(header)
            else -> HeaderStyle1()
        }
    }

    // 当头部为 StringCountResult 时，显示 ContinueFileManager
    if (vm.cleanHeader is StringCountResult) {
        // This button is emitted outside the inner Column, into the caller's layout. It therefore
        // appears below the header, after the header's 42dp bottom padding, and is not part of the
        // padded block.
        ContinueFileManager(vm)
    }
}

@Composable
fun ContinueFileManager(vm: CleanResultViewModel) {
    // This requires the hosting context to be a FragmentActivity; any other context makes the cast
    // throw a ClassCastException.
    val activity = LocalContext.current as FragmentActivity
    // The arguments are positional: the click action, a boolean flag, the modifier, and the button
    // content.
    NotificationBarComposables.SwipeCommonButton(
        { vm.openFileManager(activity) },
        true,
        Modifier.padding(bottom = 32.dp).fillMaxWidth(),
        {
            Text(
                text = stringResource(R.string.continue_file_manager),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                color = Color.White,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        },
    )
}

@Composable
fun Header(modifier: Modifier, vm: CleanResultViewModel) {
    println("vm.data Header $vm")
    // A StepResult with a step of zero or less shows the empty notification state instead. For
    // example, StepResult(0) goes to NotificationEmptyCleanHeader, which ignores the modifier and
    // uses its own 40dp bottom padding.
    when(val header = vm.cleanHeader) {
        is StepResult -> {
            if (header.step > 0) {
                CommonHeader(modifier, vm)
            } else {
                NotificationEmptyCleanHeader()
            }
        }
        else -> CommonHeader(modifier, vm)
    }
}

@Composable
fun HeaderStyle1() {
    Text(
        text = stringResource(R.string.files),
        color = Color.White,
        fontSize = 24.sp,
        fontWeight = FontWeight.W500,
        modifier = Modifier.padding(top = 12.dp),
        textAlign = TextAlign.Center
    )
}

@Composable
fun HeaderStyle2(data: TimedResult) {
    // The timestamp is split by AppUtil.formatSizeDecimalParts into indexed parts whose elements
    // may be null. Part 0 is drawn large and part 1 small, both bottom-aligned in one row, and a
    // null part becomes an empty string.
    val ss = AppUtil.formatSizeDecimalParts(data.timestamp, false)
    Column(modifier = Modifier.padding(top = 10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(verticalAlignment = Alignment.Bottom) {
            Text(
                text = ss[0] ?: "",
                color = Color.White,
                fontSize = 46.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Text(
                text = ss[1] ?: "",
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                modifier = Modifier.padding(start = 8.dp, bottom = 8.dp),
                textAlign = TextAlign.Center
            )
        }
        // count is passed to stringResource, so it must be a string resource id, not a number to
        // display.
        Text(
            text = stringResource(data.count),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            modifier = Modifier.padding(top = 0.dp),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun HeaderStyle3(data: NamedResult) {
    Column(modifier = Modifier.padding(top = 10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = data.name,
            color = Color.White,
            fontSize = 46.sp,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(data.count),
            color = Color(0xA5FFFFFF),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun HeaderStyle4(data: StringCountResult) {
    Column(modifier = Modifier.padding(top = 0.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // TextUtils.isEmpty treats both null and an empty string as empty, so the cleanStr line is
        // left out entirely, and only the count text remains.
        if (!TextUtils.isEmpty(data.cleanStr)) {
            Text(
                text = data.cleanStr,
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center
            )
        }
        Text(
            text = stringResource(data.count),
            color = ColorPalette.paletteColor10,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun HeaderStyle5(data: PairCountResult) {
    Column(modifier = Modifier.padding(top = 10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The numeric count is shown as plain digits, while countWithUnknown is looked up as a
        // string resource id.
        Text(
            text = data.count.toString(),
            color = Color.White,
            fontSize = 24.sp,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(data.countWithUnknown),
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun NotificationDataCleanHeader(data: StepResult = StepResult(0)) {
    // 自适应内容，不需要固定大小
    Column(
        modifier = Modifier.padding(top = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = data.step.toString(),
            color = Color.White,
            fontSize = 46.sp,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.steps),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun NotificationEmptyCleanHeader() {
    // 空数据时显示空白内容和文本
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // This loads the same calm animation as CommonHeader and also plays it once, but without
        // the header styles beneath it.
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.clean_calm_lottie))
        val progress = animateLottieCompositionAsState(
            composition.value,
            isPlaying = true,
            restartOnPlay = false,
            iterations = 1
        )
        LottieAnimation(
            composition = composition.value,
            progress = { progress.value },
            modifier = Modifier.size(72.dp)
        )

        // 空状态文本
        Text(
            text = stringResource(R.string.no_notifications_to_clean),
            color = Color(0xFFFFFFFF),
            fontSize = 22.sp,
            fontWeight = FontWeight.Normal,
            modifier = Modifier.padding(horizontal = 30.dp).padding(top = 10.dp),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * One recommendation card. A tap anywhere on the card, or on its button, calls onClick with
 * info.recommendType, so the button adds no separate action. The card-level click has no ripple,
 * because indication is null.
 */
@Composable
fun RecommendItemView(
    modifier: Modifier = Modifier,
    info: RecommendInfo = RecommendInfo(
        R.drawable.notification_clean_recommend,
        R.string.first_clean,
        R.string.first_clean_desc,
        R.string.turn_on_notification_clean,
        FunctionType.GARBAGE_CLEAN
    ),
    onClick: (FunctionType)->Unit = {}
) {
    Column(
        modifier = Modifier
            .then(modifier)
            .background(Color(0x41688DE5), shape = RoundedCornerShape(16.dp)) // 背景色
            .border(1.dp, Color(0x66FFFFFF), shape = RoundedCornerShape(16.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                onClick(info.recommendType)
            },
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp).padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The empty content description gives the icon no spoken label.
            Image(painterResource(info.iconResId), "", modifier = Modifier.size(44.dp))
            Column(
                modifier = Modifier.padding(horizontal = 6.dp).weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(info.titleResId),
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W500,
                    textAlign = TextAlign.Start
                )
                Text(
                    text = stringResource(info.contentResId),
                    color = Color(0x80FFFFFF),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start,
                    modifier = Modifier.padding(top = 4.dp),
                    lineHeight = 16.sp
                )
            }
        }
        // 蓝色背景的按钮
        Box(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 18.dp, end = 24.dp, bottom = 18.dp)
                    .defaultMinSize(minWidth = 336.dp, minHeight = 48.dp)
                    .shadow(10.dp, clip = false, ambientColor = Color.Black, spotColor = Color.Black)
                .background(
                    Brush.linearGradient(
                        listOf(
                            Color(0xFF005CFF), Color(0xFF00ECEA)
                        )
                    ), shape = RoundedCornerShape(10.dp)
                )
                .clickAlpha { onClick(info.recommendType) },
            contentAlignment = Alignment.Center
        ) {
            // A looping Lottie fills the 48dp-high button behind the label, and ContentScale.Crop
            // trims it to that height. Its composition is remembered inline, so it loads once per
            // card.
            LottieAnimation(
                composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.copying_progress)).value,
                modifier = Modifier.fillMaxWidth().height(48.dp),
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.Crop
            )
            // The label is drawn after the animation, so it sits on top of it in the centred Box.
            Text(
                text = stringResource(info.actionBtnResId),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
fun RecommendList(vm: CleanResultViewModel, modifier: Modifier, functionClick: (FunctionType)->Unit) {
    // The list starts empty, so no cards and no ad slot appear until the LiveData first emits.
    val list = vm.resultLiveData.observeAsState(initial = listOf())
    val context = LocalContext.current
    // Keyed on vm, the loading runs once for each view model instance and is cancelled when this
    // composable leaves composition. RecommendListLoad(vm, context) gives back something that is
    // called with the effect's CoroutineScope.
    LaunchedEffect(vm) {
        RecommendListLoad(vm, context).invoke(this)
    }
    Column(
        Modifier.fillMaxWidth().then(modifier),
        verticalArrangement = Arrangement.Top
    ) {
        val info = list.value
        // ads
        val ona = LocalContext.current as Activity
        // The ad key is built by prefixing "main_" to vm.functionType.adConfig.b, so each function
        // type gets its own key.
        val nativeAd = AdComposables.loadAd("main_" + vm.functionType.adConfig.b, ona,
            nativeStyle = NativeStyle.CUSTOM_BIG)
        // isOnTheBlackList is read through its value, so a change there recomposes the list and
        // adds or removes the ad slot.
        val hasAd = !nativeAd.isOnTheBlackList.value
        for (i in info.indices) {
            RecommendItemView(Modifier.padding(horizontal = 16.dp), info[i], { functionClick(it) })
            // The ad goes only after the first card. With three cards the order is card, ad,
            // spacer, card, spacer, card, spacer. An empty list shows no ad at all.
            if (i == 0 && hasAd) {
                // The clip leaves the top-left corner square and rounds the other three corners to
                // 16dp.
                Column(Modifier.fillMaxWidth().padding(start = 16.dp, top = 20.dp, end = 16.dp).clip(
                    RoundedCornerShape(0.dp, 16.dp, 16.dp, 16.dp)), verticalArrangement = Arrangement.Top) {
                    AdComposables.AdView(nativeAd, Modifier)
                }
            }
            // An 18dp gap follows every card, including the last one.
            Spacer(Modifier.height(18.dp))
        }
    }
}
