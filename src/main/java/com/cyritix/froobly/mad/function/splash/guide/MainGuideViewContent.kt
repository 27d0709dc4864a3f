/*
 * Builds the guide screen as a full-size column: header, a title or status line, a bordered
 * scrolling list of guide items and a fixed bottom bar holding the start button. The title or
 * status line depends on the view model's load state. Rows are delegated to MainGuideListContent.
 * The button's click goes to GetStartedAction, which goes through showIntersAds and then
 * GetStartedClickAction. Every piece of changing data comes from holders on activity.viewModel
 * that are kept with remember. Changes to their values recompose the screen, but the holder
 * objects themselves are captured only once.
 */
package com.cyritix.froobly.mad.function.splash.guide

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.theme.ColorPalette
import com.cyritix.froobly.mad.function.util.compose.clickAlpha
import com.cyritix.froobly.mad.function.util.compose.fitSystemWindowSpace

/**
 * Composable content bound to one guide activity. It reads that activity's header, view model and
 * item renderer on every composition.
 */
internal class MainGuideViewContent(
    private val activity: NoobGuideActivity,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            fitSystemWindowSpace()

            // Column children stack from top to bottom, so the header stays above the text line,
            // the list and the bottom bar.
            activity.ShowHeader();

            // remember keeps the first holder it gets. Its value is read on each composition, but
            // if the view model's property is later reassigned, this screen does not see the new
            // holder.
            val isLoaded = remember { activity.viewModel.isLoaded }
            // When loading is done, a 12sp guide title is shown. Until then an 18sp status line
            // shows whatever string resource the view model currently points at.
            if (isLoaded.value) {
                Text(
                    text = stringResource(id = R.string.new_guide_title),
                    modifier = Modifier.padding(start = 15.dp, end = 15.dp, top = 10.dp),
                    color = ColorPalette.paletteColor09,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
            } else {
                // intValue must hold a valid string resource id, because stringResource throws for
                // an unknown one.
                val statusTextRes = remember { activity.viewModel.statusTextRes }
                Text(
                    text = stringResource(id = statusTextRes.intValue),
                    modifier = Modifier.padding(top = 18.dp),
                    color = ColorPalette.paletteColor09,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
            }

            // The remembered list goes into the lazy list content, so items added or removed in
            // the view model update the rows.
            val items = remember {
                activity.viewModel.items
            };

            // weight(1f) lets the list take whatever height is left over. The 20dp top padding
            // comes before the border, so it spaces the border from the text. The 16dp side
            // padding and 5dp top padding come after it, so they sit inside the border.
            LazyColumn(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .fillMaxWidth()
                    .weight(weight = 1f)
                    .border(
                        width = 0.4.dp,
                        color = ColorPalette.paletteColor04,
                        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                    )
                    .padding(horizontal = 16.dp)
                    .padding(top = 5.dp),
                content = MainGuideListContent(list = items, activity = activity)
            )

            // The bar is 80dp tall. The button inside it has 16dp of vertical padding, so 80 −
            // 2×16 leaves 48dp, which matches the button's minimum height.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp)
                    .background(color = Color(0xFF0D0A4E)),
            ) {
                // This reads the same load-state holder as the title line, so the text and the
                // button change together.
                val canStart = remember { activity.viewModel.isLoaded }

                // Opacity is 1 when loading is done and 0.4 before that. The click goes to
                // GetStartedAction, which checks that the activity is alive before doing anything
                // else.
                Box(
                    modifier = Modifier
                        .padding(
                            horizontal = 30.dp,
                            vertical = 16.dp,
                        )
                        .alpha(alpha = if (canStart.value) 1f else 0.4f)
                        .fillMaxWidth()
                        .defaultMinSize(minWidth = 300.dp, minHeight = 48.dp)
                        .background(
                            brush = Brush.linearGradient(
                                listOf(
                                    Color(0xFF005CFF),
                                    Color(0xFF00ECEA),
                                )
                            ), shape = RoundedCornerShape(10.dp)
                        )
                        .clickAlpha(onClick = GetStartedAction(activity = activity)),
                    contentAlignment = Alignment.Center
                ) {
                    // The label is centred by the Box's contentAlignment and drawn in white over
                    // the blue-to-cyan gradient.
                    Text(
                        text = stringResource(id = R.string.new_guide_start),
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }

}
