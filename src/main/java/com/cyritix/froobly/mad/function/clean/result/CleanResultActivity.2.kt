package com.cyritix.froobly.mad.function.clean.result

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import analytics.Analytics
import appcontext.AppContextHolder
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.ads.AdsLoaderControl
import com.cyritix.froobly.mad.function.ads.compose.AdComposables
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.rateus.FiveStarPraiseManager
import com.cyritix.froobly.mad.function.util.compose.clickAlpha
import com.google.common.reflect.s_2
import ext.PairMapBuilder
import navigation.ActivityNavigator
import prefs.PrefStoreEditor
import app.util.AppUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CleanResultActivity : FragmentActivity() {

    private val viewModel by viewModels<CleanResultViewModel>()

    private val isBusy = mutableStateOf(false)

    /**
     * The intent must carry a FunctionType under "function_type"; otherwise the cast throws before
     * any ad is requested.
     */
    private val stopBackCall: () -> Unit = {
        val functionType = intent.getSerializableExtra("function_type") as FunctionType
        val scene = "return_${functionType.adConfig.returnScene}"
        s_2.B(this, scene)
        AdsLoaderControl.loadStandaloneAdsAndShow(
            s_2.u(), 
            this, 
            scene, 
            stopBackCallListener(this)
        )
    }

    override fun onBackPressed() {
        // While isBusy is true a back press does nothing, so the close event is not tracked
        // either.
        if (isBusy.value) {
            return
        }
        // The default back handling is never invoked here, so the screen does not finish directly
        // from this method.
        stopBackCall()
        val functionType = intent.getSerializableExtra("function_type") as FunctionType
        trackFinishClose(functionType, "back")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (window != null) {
            window.setStatusBarColor(0)
            window.getDecorView().setSystemUiVisibility(9216)
        }
        viewModel.handleIntent(intent)
        overridePendingTransition(0, 0)
        setContent { onCreateContent(this) }
        val functionType = intent.getSerializableExtra("function_type") as FunctionType
        // The rating check below only ever runs for the WhatsApp and TikTok clean results.
        if (functionType == FunctionType.WHAT_APPS_CLEAN || functionType == FunctionType.TIKTOK_CLEAN) {
            // Only once per day: remember today's date and possibly ask for a rating
            if (AppUtils.getPrefsManager(AppContextHolder.getAppContext()).getDefaultPrefs()
                    .getString("key_clean_finish_time", "") !=
                SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis()))
            ) {
                val preferenceStore = AppUtils.getPrefsManager(AppContextHolder.getAppContext()).getDefaultPrefs()
                val editor = PrefStoreEditor(preferenceStore)
                // Today's date is stored before the rating check. The once-per-day chance is used
                // up even when no praise manager exists or navigation is refused.
                editor.putString("key_clean_finish_time", SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date(System.currentTimeMillis())))
                editor.apply()
                if (FiveStarPraiseManager.instance.value != null) {
                    val onFinishCallback = onCreateFinish(this)
                    // The outer condition already limits the type to the two clean types, so the
                    // CPU_COOL branch cannot match here.
                    if ((functionType == FunctionType.TIKTOK_CLEAN || functionType == FunctionType.WHAT_APPS_CLEAN || functionType == FunctionType.CPU_COOL) && ActivityNavigator.canNavigate()) {
                        ActivityNavigator.navigate()
                        // The finish callback runs only after navigation has actually happened.
                        onFinishCallback()
                    }
                }
            }
        }
        viewModel.handleIntent(intent)
        val params = LinkedHashMap<String, Any?>()
        params["source"] = viewModel.functionType.trackSource
        params["from_recall"] = kotlin.reflect.full.a_2.P(this)
        params["from_finish"] = kotlin.reflect.full.a_2.Q(this)
        Analytics.track("event_finish_page_show", params, null)
    }

    /**
     * clickType records how the page was left, for example "back" from onBackPressed.
     */
    private fun trackFinishClose(functionType: FunctionType, clickType: String) {
        val params = LinkedHashMap<String, Any?>()
        params["source"] = functionType.trackSource
        params["from_recall"] = kotlin.reflect.full.a_2.P(this)
        params["from_finish"] = kotlin.reflect.full.a_2.Q(this)
        params["click_type"] = clickType
        Analytics.track("event_finish_page_close", params, null)
    }

    @Composable
    fun CleanUpContent(viewModel: CleanResultViewModel = viewModel()) {
        var stringResourceId = getTitleRes(viewModel.functionType)
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
            TitleBar(stringResourceId, { cleanUpContentBack(this@CleanResultActivity) })
            val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.cleaning))
            // The animation plays three times once it starts and does not restart when it is
            // played again.
            val progress = animateLottieCompositionAsState(
                composition.value, 
                true, 
                false, 
                iterations = 3
            )
            // This makes a square box whose width is the screen width minus 40dp on each side.
            Box(
                modifier = Modifier
                    .padding(top = 112.dp,start = 40.dp, end = 40.dp, bottom = 0.dp)
                    .fillMaxWidth()
                    .aspectRatio(1.0f), 
                contentAlignment = Alignment.Center
            ) {
                // The composition value stays null until the raw file has loaded. Changing this
                // key restarts the effect and cancels the earlier run, so the effect sees the
                // loaded composition.
                LaunchedEffect(composition.value) { 
                    cleanUpLottieEffect(
                        this@CleanResultActivity, 
                        viewModel, 
                        composition, 
                    )
                }
                val lottieComposition = composition.value
                LottieAnimation(
                    lottieComposition, 
                    { progress.progress }, 
                    modifier = Modifier.fillMaxSize()
                )
            }
            // weight(1f) gives this box all the height left over, which keeps the banner pinned to
            // the bottom.
            Box(modifier = Modifier.fillMaxWidth().weight(1.0f), contentAlignment = Alignment.BottomCenter) {
                BannerAdView(viewModel)
            }
        }
    }

    @Composable
    fun DisplayResultContent(viewModel: CleanResultViewModel = viewModel()) {
        val functionTitleRes = getTitleRes(viewModel.functionType)
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            TitleBar(functionTitleRes) { displayResultContentBack(this@CleanResultActivity) }
            CleanResultPage(viewModel) { displayResultContentPage(this@CleanResultActivity) }
        }
    }

    @Composable
    fun BannerAdView(viewModel: CleanResultViewModel) {
        // This cast throws unless the composable is hosted in a FragmentActivity.
        val activity = LocalContext.current as FragmentActivity
        // The same key must be used for remembering and for showing the ad, so that the banner
        // picks up the result loaded for this scene.
        val contentKey = "main_${viewModel.functionType.adConfig.mainScene}"
        val adResultState = AdComposables.rememberAdResult(contentKey)
        AdComposables.showAdBanner(
            adResultState = adResultState,
            fragmentManager = activity.supportFragmentManager,
            contentKey = contentKey
        )
    }

    @Composable
    fun TitleBar(titleResId: Int = R.string.title_ad, onBack: () -> Unit = {}) {
        val context = LocalContext.current
        // The status bar height is read only once for each TitleBar in the composition. The bar is
        // pushed below it because the status bar is drawn over the content.
        val statusBarHeight = remember { AppUtils.getStatusBarHeight(context) }
        Box(
            modifier = Modifier
                .padding(
                    top = PairMapBuilder.pxToDp(statusBarHeight)
                )
                .fillMaxWidth()
                .height(44.dp)
                .padding(start = 3.dp), 
            contentAlignment = Alignment.CenterStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.left_arrow),
                contentDescription = "",
                modifier = Modifier.size(44.dp).padding(11.dp).clickAlpha(onClick = { onBack() })
            )
            // The title is centred in the whole bar, while the arrow stays at the start. The title
            // can also be tapped to go back.
            Text(
                text = stringResource(id = titleResId),
                modifier = Modifier.padding(start = 2.dp).align(Alignment.Center)
                    .clickAlpha(onClick = { onBack() }),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1
            )
        }
    }

    companion object {
        /**
         * Any type without its own entry falls back to the notification title.
         */
        fun getTitleRes(type: FunctionType): Int {
            return when (type) {
                FunctionType.BATTERY_OPT -> R.string.battery_optimization
                FunctionType.FLOW_MONITOR -> R.string.flow_monitor
                FunctionType.CPU_COOL -> R.string.cpu_cooler
                FunctionType.NETWORK_SPEED -> R.string.title_network_speed
                FunctionType.APP_USAGE -> R.string.app_usage
                FunctionType.NOTIFY_CLEAN -> R.string.title_notification_clean
                FunctionType.POWER_SAVING -> R.string.power_saving_mode
                FunctionType.DASHING_AND_DRAINING -> R.string.charging_anim_title
                FunctionType.FACEBOOK_CLEAN -> R.string.title_facebook_clean
                FunctionType.TIKTOK_CLEAN -> R.string.title_tiktok_clean
                FunctionType.WHAT_APPS_CLEAN -> R.string.title_whatsapp_clean
                FunctionType.FILE_MANAGER_IMAGE -> R.string.title_file_manager_image
                FunctionType.FILE_MANAGER_DOC -> R.string.title_file_manager_doc
                FunctionType.FILE_MANAGER_APK -> R.string.title_file_manager_apk
                FunctionType.FILE_MANAGER_AUDIO -> R.string.title_file_manager_audio
                FunctionType.FILE_MANAGER_VIDEO -> R.string.title_file_manager_video
                FunctionType.FILE_MANAGER_DOWNLOADED -> R.string.title_file_manager_downloaded
                FunctionType.FILE_MANAGER_LARGE -> R.string.title_file_manager_large
                FunctionType.FILE_MANAGER_DUPLICATE -> R.string.title_file_manager_duplicate
                FunctionType.PHOTO_PRIVACY -> R.string.app_lock
                FunctionType.SIMILAR_PHOTO -> R.string.title_similar_photo
                else -> R.string.notification_title
            }
        }
    }
}
