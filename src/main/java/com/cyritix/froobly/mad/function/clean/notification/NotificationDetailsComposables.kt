/*
 * Builds, with Jetpack Compose, a notification details screen with a header count, a scrollable
 * list of notification rows and a gradient action button with a looping Lottie animation.
 * onContentPage reads countText and itemList from the given fragment through their value
 * properties. It calls onItemLayout once per item, in list order, so every row's look comes from
 * that one method. onItemLayout turns one NotificationItem into an app icon, the app label, a
 * one-line summary and a label for when it was posted. The button does nothing by itself; it only
 * forwards taps to the optional onClick callback.
 */
package com.cyritix.froobly.mad.function.clean.notification

import android.app.Notification
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.util.AppUtil
import com.cyritix.froobly.mad.function.util.compose.BgSelector
import com.cyritix.froobly.mad.function.util.compose.ModifierBackground
import com.cyritix.froobly.mad.function.util.compose.clickSelectorBg
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import common.AppContextHolder
import model.NotificationItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Has no fields, so both composables depend only on their arguments and the composition's context.
 */
class NotificationDetailsComposables {
	//应用通知项
    @Composable
    fun onItemLayout(
        modifier: Modifier = Modifier,
        item: NotificationItem = NotificationItem()
    ) {
        // Items without a StatusBarNotification or Notification render nothing, not even the
        // divider, so they simply vanish from the list.
        val notification = item.statusBarNotification?.notification ?: return
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val context = LocalContext.current
                // packageName must be non-null here; a package that is no longer installed gives a
                // null icon instead of an error.
                val icon: Drawable? = try {
                    val pm = context.packageManager
                    val applicationInfo =
                        pm.getApplicationInfo(item.packageName!!, PackageManager.GET_META_DATA)
                    applicationInfo.loadIcon(pm)
                } catch (e: PackageManager.NameNotFoundException) {
                    null
                }
                Image(
                    painter = rememberDrawablePainter(drawable = icon),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(26.dp)
                )
                // weight(1f) gives this column all width left over by the icon and the time label,
                // so long text wraps instead of pushing the time off screen.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 12.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = AppUtil.getAppLabel(
                            LocalContext.current,
                            item.packageName
                        ).toString(),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // The summary uses the first non-empty value among title, text and tickerText,
                    // then the app label, and finally string n0029 if the label lookup throws
                    // NameNotFoundException. For example, an empty title with text "3 new
                    // messages" shows "3 new messages". The variable is Any? because those
                    // branches have different types.
                    var content: Any? =
                        notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    // TextUtils.isEmpty is true for both null and "", so a blank title falls
                    // through exactly like a missing one.
                    if (TextUtils.isEmpty(content as CharSequence?)) {
                        content = notification.extras.getCharSequence(Notification.EXTRA_TEXT)
                        if (TextUtils.isEmpty(content as CharSequence?)) {
                            content = if (!TextUtils.isEmpty(notification.tickerText)) {
                                notification.tickerText
                            } else try {
                                AppUtil.getAppLabel(context, item.packageName)
                            } catch (e: PackageManager.NameNotFoundException) {
                                e.printStackTrace()
                                context.resources.getString(R.string.n0029)
                            }
                        }
                    }
                    // A null summary becomes an empty string rather than the text "null".
                    Text(
                        text = (content ?: "").toString(),
                        color = Color.White,
                        fontSize = 12.sp,
                        modifier = Modifier.padding(top = 3.dp)
                    )
                }
                // Posts from the current local day show their HH:mm time, and older posts show
                // string n0036 filled with the whole number of calendar days. The label is empty
                // when no time is available.
                val time: String = item.statusBarNotification?.postTime?.let { postTime ->
                    val date = Date()
                    date.time = postTime
                    val today = Calendar.getInstance().timeInMillis
                    // Day counts are local calendar days in the device's default time zone.
                    val tz = TimeZone.getDefault()
                    // Adding each instant's zone offset before the integer division by 86,400,000
                    // ms per day puts day boundaries at local midnight. Example: in UTC+8, a post
                    // at 23:00 yesterday viewed at 01:00 today gives days = 1, although only two
                    // hours have passed.
                    val days = ((today + tz.getOffset(today)) / 86400000 -
                            (date.time + tz.getOffset(date.time)) / 86400000).toInt()
                    // Zero covers the same local day, and a negative count (a post time ahead of
                    // the device clock) is also shown as a clock time.
                    if (days <= 0) {
                        // A postTime of 0 gives an empty label instead of a clock time.
                        if (postTime != 0L) {
                            try {
                                // Formats in the device's default time zone, the same zone
                                // used for the day count.
                                SimpleDateFormat("HH:mm").format(Date(postTime))
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                        } else {
                            ""
                        }
                    } else {
                        // Formats through AppContextHolder's context, not LocalContext, with the
                        // day count passed as a string argument.
                        AppContextHolder.getContext().getString(R.string.n0036, days.toString())
                    }
                } ?: ""
                // The 0xB3 alpha makes the time about 70 % opaque white, dimmer than the title.
                Text(
                    text = time,
                    modifier = Modifier.padding(end = 16.dp),
                    color = Color(0xB3FFFFFF),
                    fontSize = 12.sp
                )
            }
            // One divider follows each row, inset 16 dp on both sides.
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = Color(0x1AFFFFFF)
            )
        }
    }
	//通知详情页面内容
    @Composable
    fun onContentPage(
        fragment: NotificationDetailsFragment = NotificationDetailsFragment(),
        onClick: (() -> Unit)? = null
    ) {
        Column(
            Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(vertical = 34.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.n0067),
                    contentDescription = "",
                    modifier = Modifier.size(68.dp),
                )
                Column(
                    modifier = Modifier.padding(start = 18.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        stringResource(id = R.string.n0035),
                        color = Color(0x99FFFFFF),
                        fontSize = 12.sp,
                        modifier = Modifier.padding(top = 4.dp)
                    )
                    // remember keeps the countText holder from the first composition; the Text
                    // still reads its current value on every recomposition, but a new holder
                    // assigned to the fragment later would not be seen.
                    val countText = remember { fragment.countText }
                    Text(
                        text = countText.value,
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        fontSize = 46.sp,
                    )
                }
            }
            Column(
                Modifier
                    .fillMaxSize()
                    .border(
                        width = 1.dp,
                        color = Color(0x33FFFFFF),
                        shape = RoundedCornerShape(
                            topStart = 18.dp,
                            topEnd = 18.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        )
                    ),
            ) {
                // weight(1f) lets the list take all height left below the header and above the
                // button, so the button stays pinned at the bottom while extra rows scroll.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .weight(1f),
                ) {
                    // The lazy delegate reads fragment.itemList on first use, on the next line.
                    // Every item is composed at once, because this is a plain scrolling Column and
                    // not a lazy list.
                    val itemList by lazy { fragment.itemList }
                    itemList.value.forEach {
                        onItemLayout(Modifier, it)
                    }
                }
                // The shadow modifier comes before the backgrounds, so the shadow is drawn beneath
                // the gradient. defaultMinSize keeps the button at least 324 by 48 dp.
                // clickSelectorBg receives two rounded gradient backgrounds and the tap handler.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 18.dp)
                        .padding(top = 18.dp, bottom = 26.dp)
                        .fillMaxWidth()
                        .shadow(
                            10.dp, clip = false,
                            ambientColor = Color.Black,
                            spotColor = Color.Black
                        )
                        .defaultMinSize(minWidth = 324.dp, minHeight = 48.dp)
                        .clickSelectorBg(
                            BgSelector(
                                ModifierBackground(
                                    brush = Brush.horizontalGradient(
                                        listOf(Color(0xFF0041B3), Color(0xFF0CB8B7))
                                    ),
                                    shape = RoundedCornerShape(10.dp)
                                ),
                                ModifierBackground(
                                    brush = Brush.horizontalGradient(
                                        listOf(Color(0xFF005CFF), Color(0xFF00ECEA))
                                    ),
                                    shape = RoundedCornerShape(10.dp)
                                )
                            )
                        ) {
                            // With a null onClick the tap does nothing.
                            onClick?.invoke()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The composition value stays null until the raw resource has loaded.
                    val composition =
                        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.n0026)).value
                    // Crop scales the animation to fill the 48 dp strip, and IterateForever keeps
                    // it looping while the button is shown.
                    LottieAnimation(
                        composition,
                        Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                        iterations = LottieConstants.IterateForever,
                        contentScale = ContentScale.Crop
                    )
                    // Declared after the animation, so the Box draws the label on top of it.
                    Text(
                        text = stringResource(id = R.string.n0034),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }

}
