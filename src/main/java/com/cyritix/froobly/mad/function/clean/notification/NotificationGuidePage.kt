/*
 * Lays out a full-screen Compose column for a notification guide: a top image, a title, a
 * subtitle, a row that puts a counter between two labels and two fading rules, and a bottom
 * button. The counter comes from the passed fragment's counter state. A click on the button calls
 * the optional inserter callback. The page keeps no state of its own beyond remembered values, and
 * OnContentPage must be called from a composable context.
 */
package com.cyritix.froobly.mad.function.clean.notification

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import androidx.compose.ui.draw.shadow
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.util.compose.BgSelector
import com.cyritix.froobly.mad.function.util.compose.ModifierBackground
import com.cyritix.froobly.mad.function.util.compose.clickSelectorBg

class NotificationGuidePage {
    /**
     * Uses the fragment only to read its counter and the callback only to forward button clicks;
     * with the defaults a new NotificationGuideFragment is built and clicks do nothing.
     */
    @Composable
    fun OnContentPage(
        fragment: NotificationGuideFragment= NotificationGuideFragment(),
        inserter: (() -> Unit)? = null,
    ) {
        // Fills the screen and centers children horizontally, so the weighted Box at the end takes
        // whatever height the fixed items leave.
        Column(
            modifier=Modifier
                .fillMaxSize(),
            horizontalAlignment=Alignment.CenterHorizontally) {
            Image(
                painterResource(R.drawable.b9afb52),
                contentDescription = "",
                modifier = Modifier.padding(start = 18.dp, top = 12.dp, end = 18.dp)
            )
            // The chained horizontal paddings add up (24 plus 20), giving 44dp on each side; text
            // longer than two lines is cut with an ellipsis.
            Text(stringResource(id = R.string.bf962e1), modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(top = 32.dp)
                .padding(horizontal = 20.dp), color = Color.White, fontSize = 24.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // Color(0x99FFFFFF) is white at about 60 percent alpha (0x99 is 153 of 255), dimmer
            // than the title.
            Text(stringResource(R.string.a8b8bf1), modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(top = 16.dp), color = Color(0x99FFFFFF), fontSize = 15.sp,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp
            )
            Row (modifier= Modifier
                .fillMaxWidth()
                .padding(24.dp)
                .padding(top = 18.dp),
                horizontalArrangement=Arrangement.Center,
                verticalAlignment=Alignment.CenterVertically
            ) {
                // The divider's own color is transparent, so only the gradient background shows,
                // fading in toward the label; the right divider mirrors it by fading out.
                Divider(thickness = 1.dp, modifier= Modifier
                    .width(36.dp)
                    .background(Brush.horizontalGradient(listOf(Color.Transparent, Color(0x8DFFFFFF)))),
                    color = Color.Transparent)
                Text(stringResource(R.string.b5971e7), modifier = Modifier.padding(start = 11.dp),
                    color = Color.White, fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                // remember has no keys, so the counter object taken on first composition is kept
                // even if a different fragment is passed later; reading intValue below shows its
                // current number.
                val currentCounter = remember {
                    fragment.counter
                }
                Text(currentCounter.intValue.toString(), modifier = Modifier
                    .padding(start = 6.dp), color = Color(0xFF00FFEE), fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Text(stringResource(R.string.b257f16), modifier = Modifier.padding(start = 13.dp),
                    color = Color.White, fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                Divider(thickness = 1.dp, modifier= Modifier
                    .padding(start = 13.dp)
                    .width(36.dp)
                    .background(Brush.horizontalGradient(listOf(Color(0x66FFFFFF), Color.Transparent))),
                    color = Color.Transparent)
            }
            // weight(1f) gives this Box the column's leftover height, and BottomCenter pins the
            // button to its bottom edge.
            Box(Modifier.fillMaxWidth().weight(1f), contentAlignment=Alignment.BottomCenter) {
                // Order matters: padding comes before shadow and background, so both draw inside
                // the 18dp side and 26dp bottom insets, and defaultMinSize then asks for at least
                // 324 by 48dp.
                var currentModifier = Modifier.padding(horizontal = 18.dp)
                currentModifier=currentModifier.padding(bottom = 26.dp).fillMaxWidth()
                currentModifier = currentModifier.shadow(10.dp, clip = false, ambientColor = Color.Black, spotColor = Color.Black)
                currentModifier = currentModifier.defaultMinSize(324.dp, 48.dp)
                // The press and cancel backgrounds share a 10dp rounded shape and differ only in
                // gradient colors; the handler uses a safe call, so a null inserter makes the
                // click a no-op.
                currentModifier = currentModifier.clickSelectorBg(BgSelector(press=
                    ModifierBackground(shape = RoundedCornerShape(10.dp), brush = Brush.horizontalGradient(listOf(
                        Color(0xFF0041B3), Color(0xFF0CB8B7)
                    ))
                    ),cancel=
                    ModifierBackground(shape = RoundedCornerShape(10.dp), brush = Brush.horizontalGradient(listOf(
                        Color(0xFF005CFF), Color(0xFF00ECEA)
                    ))
                    )
                )) { inserter?.invoke() }
                Box(modifier = currentModifier,
                    contentAlignment = Alignment.Center) {
                    // The composition result's value can be null until loading finishes;
                    // Int.MAX_VALUE iterations keep the animation looping, and the Text drawn
                    // after it sits on top in the centered Box.
                    val lottieComposition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.jy))
                    LottieAnimation(lottieComposition.value, Modifier.fillMaxWidth().height(48.dp), iterations = Int.MAX_VALUE, contentScale=ContentScale.Crop)
                    Text(stringResource(id = R.string.ae1018a), color = Color.White, fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
