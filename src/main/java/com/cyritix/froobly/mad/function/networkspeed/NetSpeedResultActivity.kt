/*
 * Shows the network speed result page, filling its view model from the launching intent and
 * drawing, in Compose, a title bar, the measured speeds and a list of recommended functions. The
 * shared loadingState flag coordinates leaving the page. Pressing back, or picking a
 * recommendation whose ad key is enabled, sets the flag and starts a standalone ad, and only that
 * ad's finish callback clears the flag and navigates or finishes. While the flag is set, back
 * presses are dropped and showStandaloneAdLoading is drawn above the content. Launching through
 * start supplies the extras read in onCreate, onDestroy and Content.
 */
package com.cyritix.froobly.mad.function.networkspeed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.ads.AdsLoaderControl
import com.cyritix.froobly.mad.function.ads.AdsHelper
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.clean.result.CleanResultViewModel
import com.cyritix.froobly.mad.function.clean.result.RecommendList
import com.cyritix.froobly.mad.function.common.showStandaloneAdLoading
import com.cyritix.froobly.mad.function.main.MainActivity
import com.cyritix.froobly.mad.function.main.utils.FunctionRouteHelper
import com.cyritix.froobly.mad.function.theme.CleanMasterTheme
import com.cyritix.froobly.mad.function.util.compose.fitSystemWindowSpace
import com.cyritix.froobly.mad.function.util.compose.clickAlpha
import com.google.common.reflect.s_2
import analytics.Analytics

class NetSpeedResultActivity : FragmentActivity() {
    /**
     * Filled by loadFromIntent in onCreate; Content asks for NetworkSpeedViewModel with
     * viewModel() inside this activity's composition, which resolves to this activity's store with
     * the same default key, so both see the same header.
     */
    private val viewModel: NetworkSpeedViewModel by viewModels()

    // True while a standalone ad is loading; back presses are ignored meanwhile
    val loadingState = mutableStateOf(false)


    /**
     * The back arrow and the title text both call onBackClickListener, so tapping either one acts
     * like the back key when Content passes onBackPressed.
     */
    @Composable
    fun TitleBar(titleResId: Int = R.string.finish, onBackClickListener: () -> Unit = {}) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(start = 3.dp)) {
            Image(
                modifier = Modifier
                    .size(50.dp)
                    .padding(13.dp)
                    .clickAlpha(onClick = { onBackClickListener() })
                    .align(Alignment.CenterStart),
                painter = painterResource(id = R.drawable.ic_back_black),
                contentDescription = ""
            )
            Text(
                modifier = Modifier
                    .clickAlpha(onClick = { onBackClickListener() })
                    .padding(start = 6.dp, end = 20.dp)
                    .align(Alignment.Center),
                text = stringResource(id = titleResId),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1
            )
        }
    }

    /**
     * Back never reaches super.onBackPressed. The page closes only from finishFunction once the
     * standalone ad flow ends. Setting the flag before loading makes further presses return early,
     * so a second ad cannot start.
     */
    override fun onBackPressed() {
        if (loadingState.value) {
            return
        }
        // The key is "return_" followed by the network speed function's return ad key.
        val key = "return_${FunctionType.NETWORK_SPEED.adConfig.returnAdKey}"
        s_2.B(this, key)
        loadingState.value = true
        AdsLoaderControl.loadStandaloneAdsAndShow(scope = s_2.u(),
            activity = this,
            key = key,
            finishFunction = {
                loadingState.value = false
                finish()
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transparent status bar with LAYOUT_FULLSCREEN lets the blue column draw behind the
        // status bar, and LIGHT_STATUS_BAR asks for dark status bar icons.
        window?.apply {
            statusBarColor = android.graphics.Color.TRANSPARENT
            decorView.systemUiVisibility = defaultFlags
        }
        // Runs before setContent, so the first composition already reads the header taken from the
        // intent.
        viewModel.loadFromIntent(intent)
        setContent {
            CleanMasterTheme {
                Content(this)
            }
        }

        viewModel.loadFromIntent(intent)
        // The same three parameters are built in onDestroy, so the show and close events carry
        // matching source and entry flags; a missing extra is logged as false.
        val params = mutableMapOf(
            "source" to FunctionType.NETWORK_SPEED.trackSource,
            "from_recall" to intent.getBooleanExtra("key_is_from_recall", false),
            "from_finish" to intent.getBooleanExtra("key_is_from_recommend", false)
        )
        Analytics.logEvent("event_finish_page_show", params, null)
    }

    /**
     * The close event is sent after super.onDestroy; the intent extras are still readable at that
     * point.
     */
    override fun onDestroy() {
        super.onDestroy()
        val params = mutableMapOf(
            "source" to FunctionType.NETWORK_SPEED.trackSource,
            "from_recall" to intent.getBooleanExtra("key_is_from_recall", false),
            "from_finish" to intent.getBooleanExtra("key_is_from_recommend", false)
        )
        Analytics.logEvent("event_finish_page_close", params, null)
    }

    companion object {

        /** Opens this page with the speeds, carrying over where the test page was opened from. */
        fun start(activity: Activity, header: NetworkSpeedHeader) {
            val intent = Intent(activity, NetSpeedResultActivity::class.java)
            // These extra names must match the ones read in onCreate, onDestroy and Content.
            // Missing entry flags on the calling activity are copied as false.
            intent.putExtra("extra_data", header)
            intent.putExtra("key_is_from_recall", activity.intent.getBooleanExtra("key_is_from_recall", false))
            intent.putExtra("key_is_from_recommend", activity.intent.getBooleanExtra("key_is_from_recommend", false))
            activity.startActivity(intent)
        }

        const val defaultFlags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN


        /**
         * The recommendation handler picks an ad key for the chosen function, and then either
         * shows an ad first or navigates at once; both paths open the function the same way.
         */
        @Composable
        fun Content(activity: NetSpeedResultActivity) {
            val vm: NetworkSpeedViewModel = viewModel()
            // functionType is assigned on every composition, before RecommendList receives
            // resultVm.
            val resultVm: CleanResultViewModel = viewModel<CleanResultViewModel>().also { it.functionType = FunctionType.NETWORK_SPEED }

            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0xFF133EFF)),
                    verticalArrangement = Arrangement.Top
                ) {
                    fitSystemWindowSpace()
                    // The title is passed as a numeric resource id. The back tap goes through
                    // onBackPressed, so it follows the same ad path as the system back key.
                    activity.TitleBar(titleResId = 2131952270, onBackClickListener = {
                        activity.onBackPressed()
                    })
                    // The speeds the test measured, download on the left and upload on the right.
                    ConstraintLayout(Modifier.fillMaxWidth().height(140.dp)) {
                        // NetworkSpeedHeaderConstraintContent returns a composable lambda, which
                        // is invoked at once in this ConstraintLayout scope with a no-op callback.
                        NetworkSpeedHeaderConstraintContent(this, {}, vm.header)()
                    }
                    RecommendList(resultVm, Modifier) { recommendFunction ->
                        // Ad placement shown before opening the recommended function
                        val recommendKey = when (recommendFunction.name) {
                            // Four cleaning types use fixed keys. Any other type gets "recom_"
                            // plus its own recommendAdKey; a recommendAdKey of "y", for example,
                            // gives "recom_y".
                            FunctionType.GARBAGE_CLEAN.name -> {
                                "recom_junk_clean_standalone"
                            }

                            FunctionType.WHAT_APPS_CLEAN.name -> {
                                "recom_whatsapp_clean_standalone"
                            }

                            FunctionType.TIKTOK_CLEAN.name -> {
                                "recom_tiktok_clean_standalone"
                            }

                            FunctionType.NOTIFY_CLEAN.name -> {
                                "recom_notification_clean_standalone"
                            }

                            else -> {
                                "recom_${recommendFunction.adConfig.recommendAdKey}"
                            }
                        }

                        // "recom_" is six characters long, so the length test rejects a key built
                        // from an empty recommendAdKey. Even a longer key takes the ad path only
                        // when AdsHelper enables it.
                        if (recommendKey.length > 6 && AdsHelper.isPageAdEnabled(
                                null, recommendKey
                            )
                        ) {
                            // Setting the flag shows the loading overlay and blocks back until
                            // finishFunction clears it.
                            activity.loadingState.value = true
                            AdsLoaderControl.loadStandaloneAdsAndShow(
                                scope = s_2.u(),
                                activity = activity,
                                key = recommendKey,
                                finishFunction = {
                                    activity.loadingState.value = false
                                    if (activity.intent.getBooleanExtra("key_is_from_recall", false)) {
                                        // On a recall entry the main screen is started before the
                                        // recommended function is opened.
                                        MainActivity.start(activity)
                                    }
                                    FunctionRouteHelper.openFunctionWithDefaults(
                                        activity,
                                        recommendFunction,
                                        "finish", false, true, 0
                                    )
                                    activity.finish()
                                }
                            )

                        } else {
                            // This performs the same navigation as finishFunction in the ad
                            // branch, in the same order, without waiting for an ad.
                            if (activity.intent.getBooleanExtra("key_is_from_recall", false)) {
                                MainActivity.start(activity)
                            }
                            FunctionRouteHelper.openFunctionWithDefaults(
                                activity,
                                recommendFunction,
                                "finish", false, true, 0
                            )
                            activity.finish()
                        }
                    }
                }
                // Drawn last in the Box so it lies above the column, and it is given the flag that
                // the ad paths set and clear.
                showStandaloneAdLoading(activity.loadingState)
            }
        }
    }
}
