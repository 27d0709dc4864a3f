/*
 * Lays out one app usage row inside a ConstraintLayoutScope supplied by the caller. The icon is on
 * the left, the name sits above a usage line, and the stop button is on the right. The name and
 * the usage line both stretch from the icon's end to the stop button's start. The canStop state
 * sets the button's gradient, its text colour and whether it takes clicks. Because canStop is read
 * during composition, any change to it recomposes the button. isTimeList picks usage time or
 * launch count as the figure shown, and progressValue sizes the bar.
 */
package com.cyritix.froobly.mad.function.appusage

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.draw.clip
import com.cyritix.froobly.mad.function.theme.ColorPalette

/**
 * Content of one app usage row: icon, name, stop button, usage bar and divider.
 */
@Composable
fun AppUsageItemInlinedConstraintLayout2(
    scope: ConstraintLayoutScope,
    data: UsageMsg,
    isLast: Boolean,
    canStop: MutableState<Boolean>,
    viewmodel: AppUsageViewmodel,
    context: Context,
    isTimeList: Boolean,
    progressValue: Float
) {
    // The ConstraintLayout that hosts this content resets the scope before each pass.
    with(scope) {
        // createRefs destructures into one reference per child, so all of them exist before any
        // child is declared. This lets the name and usage line link to stopRef even though the
        // stop button is declared after them.
        val (iconRef, nameRef, spareRef, usageRef, dividerRef, stopRef) = createRefs()
        val icon = data.appIcon
        // A null icon falls back to a fully transparent placeholder that still takes up 28dp. This
        // keeps the name and usage line in place, though the placeholder constraint uses a 16dp
        // start margin rather than 20dp.
        if (icon != null) {
            Image(
                bitmap = icon.asImageBitmap(),
                contentDescription = "",
                modifier = Modifier.size(28.dp).constrainAs(iconRef, AppUsageItemIconConstraint)
            )
        } else {
            // Invisible placeholder keeps the layout when there is no icon
            Image(
                painter = painterResource(2131231274),
                contentDescription = "",
                modifier = Modifier.size(28.dp).constrainAs(iconRef, AppUsageItemPlaceholderConstraint).alpha(0f)
            )
        }
        // fillToConstraints gives the name exactly the width between the icon and the stop button,
        // so a long name ends in an ellipsis on one line.
        Text(
            text = data.appName,
            modifier = Modifier.constrainAs(nameRef) {
                start.linkTo(iconRef.end, margin = 12.dp)
                end.linkTo(stopRef.start, margin = 12.dp)
                top.linkTo(iconRef.top)
                width = Dimension.fillToConstraints
            },
            color = ColorPalette.textPrimary,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // wrapContentWidth is followed by width(66dp), so the button is a fixed 66dp by 32dp. When
        // canStop is false, the same gradient is drawn at alpha 0x66, about 40%, and clicks are
        // disabled.
        Box(
            modifier = Modifier.wrapContentWidth().height(32.dp).width(66.dp).clip(RoundedCornerShape(8.dp))
                .background(
                    if (canStop.value) {
                        Brush.horizontalGradient(listOf(Color(0xFF005CFF), Color(0xFF00ECEA)))
                    } else {
                        Brush.horizontalGradient(listOf(Color(0x66005CFF), Color(0x6600ECEA)))
                    },
                    RoundedCornerShape(8.dp)
                )
                .clickable(enabled = canStop.value) {
                    // The state object itself is passed to stopApp, not its current value.
                    viewmodel.stopApp(context, data, canStop)
                }
                .constrainAs(stopRef) {
                    // The 20dp end margin mirrors the icon's 20dp start margin on the opposite
                    // edge.
                    end.linkTo(parent.end, margin = 20.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        ) {
            Text(
                text = stringResource(2131952363),
                modifier = Modifier.align(Alignment.Center).padding(bottom = 2.dp),
                color = if (canStop.value) Color.White else ColorPalette.textSecondary,
                fontSize = 12.sp
            )
        }
        // Its bottom links to the icon's bottom while the name links to the icon's top, so the two
        // lines span the icon's height.
        Row(
            modifier = Modifier.constrainAs(usageRef) {
                start.linkTo(nameRef.start)
                end.linkTo(stopRef.start, margin = 12.dp)
                bottom.linkTo(iconRef.bottom)
                width = Dimension.fillToConstraints
            }
        ) {
            // Show a bar only for apps used more than 10 minutes (or launched more than 5 times)
            val showProgress = if (isTimeList) data.usageTime > 600000L else data.useTimes > 5
            // A zero progressValue or a low-usage app shows a 4dp dot instead of a bar.
            if (progressValue > 0f && showProgress) {
                // The bar's weight is set against the trailing Spacer's weight of 1, sharing the
                // width left after the text. For example, progressValue 0.5 gives the bar 0.5/1.5,
                // one third, and 1.0 gives it half.
                Box(
                    modifier = Modifier.height(4.dp).weight(progressValue).clip(RoundedCornerShape(2.dp))
                        .background(Color(0x4DFFFFFF))
                        .align(Alignment.CenterVertically)
                )
            } else {
                Spacer(
                    modifier = Modifier.align(Alignment.CenterVertically)
                        .size(4.dp)
                        .background(Color(0x4DFFFFFF), RoundedCornerShape(3.dp))
                )
            }
            // Time lists show the preformatted usageTimeStr, while count lists pass useTimes as a
            // format argument to a string resource.
            val usageText = if (isTimeList) data.usageTimeStr else stringResource(2131952214, data.useTimes)
            Text(
                text = usageText,
                modifier = Modifier.padding(start = 6.dp).align(Alignment.CenterVertically),
                color = ColorPalette.textSecondary,
                fontSize = 12.sp
            )
            // This Spacer takes all remaining width, so the bar never fills the row, and in the
            // dot case it absorbs all the leftover space.
            Spacer(modifier = Modifier.weight(1f))
        }
        // The last row draws no divider, so dividerRef stays unconstrained there.
        if (!isLast) {
            Box(
                modifier = Modifier
                    .padding(start = 64.dp, end = 20.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(ColorPalette.divider)
                    .constrainAs(dividerRef) {
                        // Only the bottom is linked; horizontal extent comes from fillMaxWidth
                        // with 64dp start and 20dp end padding.
                        bottom.linkTo(parent.bottom)
                    }
            )
        }
    }
}
