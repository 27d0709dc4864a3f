/*
 * Builds a full-screen Compose page: a cropped background image fills a Box, and a centred column
 * is stacked on top of it with a logo, the app name, a progress box, a hint text and an empty
 * bottom area. ContentWidget passes its activity to ProgressBoxWidget. ProgressBoxWidget reads the
 * activity's progress, converts fixed dp sizes with px, and hands them to ProgressBoxDrawLambda.
 * The lambda that ProgressBoxDrawLambda returns is used as the Canvas draw block.
 */
package com.cyritix.froobly.mad.function.simplify

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyritix.froobly.mad.R
import utils.px

class CommSimplifyFunPageContent {
    /**
     * When called with no argument, the default constructs a new CommSimplifyFunActivity, so the
     * progress box reads that fresh instance and not a running activity.
     */
    @Composable
    fun ContentWidget(commSimplifyFunActivity: CommSimplifyFunActivity = CommSimplifyFunActivity()) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // This is the first child of the Box, so it is drawn underneath everything after it;
            // Crop scales it to cover the whole screen and trims whatever overflows.
            Image(
                painter = painterResource(id = R.drawable.maa),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.main_logo),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 140.dp)
                        .size(88.dp),
                )
                Text(
                    text = stringResource(id = R.string.app_name),
                    modifier = Modifier.padding(top = 14.dp),
                    color = Color.White,
                    fontSize = 36.sp,
                    fontWeight = FontWeight.Medium,
                )

                // weight(1f) gives this column the height left below the logo and title, which the
                // spacer below can then push against.
                Column(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The spacer takes all free height in this column, so the progress box, hint
                    // and bottom area sit at the bottom of the screen instead of directly under
                    // the title.
                    Spacer(modifier = Modifier.weight(1f))

                    ProgressBoxWidget(
                        activity = commSimplifyFunActivity,
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .height(26.dp)
                            .align(Alignment.CenterHorizontally)
                    )

                    Text(
                        modifier = Modifier
                            .padding(top = 16.dp, bottom = 39.dp)
                            .fillMaxWidth(),
                        text = stringResource(id = R.string.commsimp_s_font_tips),
                        color = Color.White,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                    )

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 54.dp),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        // The column has no children, so it only reserves space at the bottom, at
                        // least 30 dp high.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .defaultMinSize(
                                    minWidth = 360.dp,
                                    minHeight = 30.dp
                                )
                                .wrapContentHeight(),
                            verticalArrangement = Arrangement.Top
                        ) {

                        }
                    }
                }

            }
        }
    }

    /**
     * The caller's modifier sets the outer size, for example a 26 dp height, and 40 dp of
     * horizontal padding is added inside it; the canvas fills the box that remains.
     */
    @Composable
    fun ProgressBoxWidget(
        activity: CommSimplifyFunActivity = CommSimplifyFunActivity(),
        modifier: Modifier
    ) {
        // remember keeps the value read on first composition, so a later reassignment of
        // activity.progress is not picked up on recomposition.
        val progress = remember { activity.progress }
        val boxWidth = 26.dp.px
        val boxHeight = 22.dp.px
        val strokeOrigin = Offset(x = 0.dp.px, y = 0.dp.px)
        val strokeSize = Offset(x = 2.dp.px, y = 2.dp.px)
        Box(
            modifier = modifier.padding(horizontal = 40.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // The draw lambda is rebuilt only when one of these keys changes; otherwise the same
            // lambda is reused across recompositions.
            val draw = remember(strokeOrigin, strokeSize, boxWidth, progress, boxHeight) {
                ProgressBoxDrawLambda(strokeOrigin, strokeSize, boxWidth, boxHeight, progress)
            }
            Canvas(modifier = Modifier.fillMaxSize(), onDraw = draw)
        }
    }

}
