/*
 * Shows a first-run guide screen in Compose that scans the device and then presents its usage as a
 * ring gauge with a percentage. onCreate makes the window edge-to-edge, gets the
 * NoobGuideViewModel, sets the content and starts loadData. The view model's isLoaded state then
 * switches the header from the looping Lottie scan animation to the arc and percentage views, both
 * read from deviceInfoState. The back button and the header's tap target both run
 * ShowHeaderAdAction, but back does so only once loading has finished. The companion adds a
 * launcher and an Activity extension that wraps an optional standalone interstitial in a loading
 * dialog before running a callback.
 */
package com.cyritix.froobly.mad.function.splash.guide

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.ads.AdsLoaderControl
import com.cyritix.froobly.mad.function.ads.SimpleInterstitialAdCallback
import com.cyritix.froobly.mad.function.ads.AdsHelper
import com.cyritix.froobly.mad.function.base.AppCompatBaseActivity
import com.cyritix.froobly.mad.function.dialog.LoadingDialog
import com.cyritix.froobly.mad.function.theme.ColorPalette
import com.cyritix.froobly.mad.function.util.compose.backgroundScreen
import com.cyritix.froobly.mad.function.util.compose.clickAlpha
import prefstore.PrefStoreEditor
import app.util.AppUtils
import tracking.Analytics

class NoobGuideActivity : AppCompatBaseActivity() {
    /**
     * Before isLoaded turns true the press is ignored, because super is not called; after that it
     * runs the same action as tapping the header link.
     */
    override fun onBackPressed() {
        if (viewModel.isLoaded.value) nextPage()
    }

    /**
     * Must be assigned in onCreate before the composables or onBackPressed read it, or the
     * lateinit access throws.
     */
    lateinit var viewModel: NoobGuideViewModel
    /**
     * Set to true only from the completion callback passed to loadData.
     */
    internal var guideShown = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout-fullscreen flag lets content draw behind the status bar, and the transparent
        // bar colour lets the screen background show through it.
        window?.apply {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
        }

        // Scoped to this activity, so the same instance and its loaded state survive configuration
        // changes.
        viewModel = ViewModelProvider(this)[NoobGuideViewModel::class.java]

        setContent {
            MainGuideView()
        }

        // Starts the scan that fills isLoaded and deviceInfoState, which drive the header
        // composables.
        viewModel.loadData(this) {
            guideShown = true
        }
        Analytics.logEvent("event_new_guide_scan_page_show")

        // Stores false under "has_show_guide" in the "common" store every time this screen is
        // created.
        val store = AppUtils.getPrefsManager(this).getPreferences("common")
        val editor = PrefStoreEditor(store)
        editor.putBoolean("has_show_guide", false)
        editor.apply()
    }

    /**
     * Builds a fresh ShowHeaderAdAction for this activity and invokes it at once.
     */
    private fun nextPage() {
        ShowHeaderAdAction(this).invoke()
    }

    @Suppress("FunctionName")
    @Composable
    internal fun ItemView(item: NoobGuideBean) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(42.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = item.title),
                fontSize = 14.sp,
                color = ColorPalette.labelTextColor,
                fontWeight = FontWeight.Normal
            )
            // With weight 1f the spacer takes all free width, so the value text and icon sit at
            // the right edge whatever the title's length.
            Spacer(Modifier.weight(1f))
            Text(
                text = item.scanResult,
                fontSize = 14.sp,
                color = ColorPalette.valueTextColor,
                fontWeight = FontWeight.Medium
            )
            // When scanIng turns false on recomposition, the spinner and its transition leave the
            // composition and a static icon replaces them.
            if (item.scanIng) {
                // Spinning indicator while the value is still loading
                val transition = rememberInfiniteTransition(label = "")
                // Each turn goes linearly from 0 to 360 degrees in 1200 ms and then restarts at 0,
                // so the spin looks continuous with no easing at the ends.
                val angle by transition.animateFloat(
                    initialValue = 0f,
                    targetValue = 360f,
                    animationSpec = infiniteRepeatable(
                        tween(durationMillis = 1200, easing = LinearEasing),
                        RepeatMode.Restart
                    ),
                    label = ""
                )
                Image(
                    painter = painterResource(id = 2131231330),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(18.dp)
                        .rotate(angle)
                )
            } else {
                Image(
                    painter = painterResource(id = 2131231329),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(18.dp)
                )
            }
        }
    }

    @Suppress("FunctionName")
    @Composable
    internal fun ScanLottie() {
        // Shown while isLoaded is false; it takes the spot where the gauge appears after loading.
        Box(
            Modifier
                .padding(top = 32.dp)
                .size(240.dp), Alignment.Center
        ) {
            // Int.MAX_VALUE iterations keeps the animation looping for as long as the scan runs.
            LottieAnimation(
                composition = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.ic_guide_anim)).value, modifier = Modifier.fillMaxSize(), iterations = Int.MAX_VALUE
            )
            // The 40 dp padding keeps the still image inside the central 160 dp of the 240 dp box,
            // on top of the animation.
            Image(
                painter = painterResource(id = R.drawable.ic_lottie_guide_ic),
                "",
                modifier = Modifier.padding(40.dp)
            )
        }
    }

    @Suppress("FunctionName")
    @Composable
    internal fun MainGuideView() {
        backgroundScreen(R.drawable.bg_boost_sub) {
            // MainGuideViewContent is built with this activity and its result is invoked as
            // composable content inside the background.
            MainGuideViewContent(this@NoobGuideActivity)()
        }
    }


    @Suppress("FunctionName")
    @Composable
    internal fun ShowHeader() {
        // Remembering the State object itself, not its value, lets the delegate read it on each
        // recomposition, so this flips to the gauge when loading completes.
        val isLoaded by remember { viewModel.isLoaded }
        if (isLoaded) {
            val deviceInfo by remember { viewModel.deviceInfoState }
            Box(Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()) {

                // The tap handler is the same action that nextPage invokes, so tapping here and
                // pressing back lead to the same result.
                Row(Modifier
                    .align(Alignment.TopEnd)
                    .padding(end = 24.dp)
                    .clickAlpha(onClick = ShowHeaderAdAction(this@NoobGuideActivity)), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(id = R.string.guide_header_txt_1),
                        fontSize = 16.sp,
                        color = ColorPalette.paletteColor09
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_point_r),
                        contentDescription = "",
                        modifier = Modifier.padding(start = 2.dp)
                    )
                }

                Box(modifier = Modifier
                    .padding(top = 30.dp)
                    .size(230.dp)
                    .align(Alignment.Center), contentAlignment = Alignment.Center) {
                    // Fraction of the arc to fill, for example use.size 3 and total.size 4 give
                    // 0.75.
                    val sampleWidth = deviceInfo.use.size.toFloat() / deviceInfo.total.size
                    Canvas(Modifier.fillMaxSize()) {
                        val stroke = Stroke(width = 12.dp.toPx(), cap = StrokeCap.Round)
                        // A faint full track: starting at 120 degrees, measured clockwise from 3
                        // o'clock, and sweeping 300 degrees leaves a 60 degree gap at the bottom.
                        drawArc(
                            color = ColorPalette.valueTextColor,
                            startAngle = 120f,
                            sweepAngle = 300f,
                            useCenter = false,
                            alpha = 0.2f,
                            style = stroke
                        )
                        // The filled part sweeps 300 times the fraction, so 0.75 gives 225 degrees
                        // drawn from the same start as the track.
                        drawArc(
                            color = ColorPalette.paletteColor09,
                            startAngle = 120f,
                            sweepAngle = 300f * sampleWidth,
                            useCenter = false,
                            style = stroke
                        )
                    }
                    ShowRamView()
                }
            }
        } else {
            ScanLottie()
        }
    }

    @Suppress("FunctionName")
    @Composable
    internal fun ShowRamView() {
        val deviceInfo by remember { viewModel.deviceInfoState }
        ConstraintLayout(
            Modifier
                .padding(vertical = 50.dp)
                .size(230.dp)
        ) {
            val percentRef = createRef()
            // Uses the same ratio as the arc, and toInt truncates, so 2 of 3 gives 66.66 and shows
            // 66%.
            Text(
                text = "${(deviceInfo.use.size.toFloat() / deviceInfo.total.size * 100).toInt()}%",
                fontSize = 36.sp,
                color = ColorPalette.paletteColor09,
                modifier = Modifier.constrainAs(percentRef) { centerTo(parent) }
            )
        }
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, NoobGuideActivity::class.java))
        }

        /**
         * Declared in the companion as an Activity extension, so callers need the companion in
         * scope to use it.
         */
        fun Activity.showIntersAds(callback: () -> Unit) {
            if (AdsHelper.isPageAdEnabled(this, "new_guide_skip_standalone")) {
                val dialog = LoadingDialog(this)
                dialog.showDialog()
                // The dialog covers the ad loading and is dismissed when the ad shows or fails to
                // show or render.
                AdsLoaderControl.instance.loadStandaloneAdsAndShow(this, "new_guide_skip_standalone", object : SimpleInterstitialAdCallback() {
                    // The callback is not run here; it waits for onAdClose, so the next step
                    // follows the ad.
                    override fun onAdsShow() {
                        dialog.dismissSafely()
                    }

                    override fun onAdsShowError() {
                        dialog.dismissSafely()
                        callback.invoke()
                    }

                    override fun onAdsRenderError() {
                        dialog.dismissSafely()
                        callback.invoke()
                    }

                    // Runs the callback once the user dismisses the ad shown after onAdsShow.
                    override fun onAdClose() {
                        callback.invoke()
                    }
                })
            } else {
                // With this ad slot disabled, no dialog is shown and the callback runs right away.
                callback.invoke()
            }
        }
    }


}
