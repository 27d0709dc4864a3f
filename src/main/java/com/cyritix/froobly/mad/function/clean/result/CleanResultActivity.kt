/*
 * Shows the result screen that follows a cleanup or optimization function. A Lottie cleaning
 * animation plays first, then a "finish" page ad is requested, and only the completion of that
 * request switches the view model's displayStep to DISPLAY_RESULT. launch runs the same finish-ad
 * step before it starts the activity. start packs the function type, header, recall/recommend
 * flags and step into intent extras, which onCreate, back handling, analytics and goNextPage read
 * back. Back presses and recommendation taps go through stopBackCall and goNextPage, which request
 * "return_" or "recom_" scene ads first. The small callable classes at the end hold the activity
 * so the composables can remember them as handlers.
 */
package com.cyritix.froobly.mad.function.clean.result

import analytics.Analytics
import android.content.Intent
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
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.util.AppUtils
import appcontext.AppContextHolder
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.ads.AdsHelper
import com.cyritix.froobly.mad.function.ads.compose.AdComposables
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.dialog.LoadingDialog
import com.cyritix.froobly.mad.function.main.MainActivity
import com.cyritix.froobly.mad.function.main.utils.FunctionRouteHelper
import com.cyritix.froobly.mad.function.rateus.FiveStarPraiseManager
import com.cyritix.froobly.mad.function.util.compose.clickAlpha
import com.google.common.reflect.s_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.ActivityNavigator
import prefs.PrefStoreEditor

class CleanResultActivity : FragmentActivity() {

    companion object {

        /**
         * Runs the finish-page ad step first. The LaunchCallback given as its completion starts
         * this activity and then calls launchCallBack, so the caller's callback runs only after
         * the ad step reports back and start has been called.
         */
        fun launch(
            context: FragmentActivity,
            functionType: FunctionType,
            cleanResultHeader: CleanResultHeader,
            isFromRecall: Boolean,
            isFromRecommend: Boolean,
            resultStep: Int,
            launchCallBack: () -> Unit
        ) {
            loadFinishStandalone(
                context,
                functionType,
                LaunchCallback(
                    context,
                    functionType,
                    cleanResultHeader,
                    isFromRecall,
                    isFromRecommend,
                    resultStep,
                    launchCallBack
                )
            )
        }

        /**
         * These extra keys must match the ones read in onCreate, onBackPressed, trackFinishClose,
         * goNextPage and the callback classes. "function_type" is always read back with a non-null
         * cast to FunctionType, so it must be present.
         */
        fun start(
            context: FragmentActivity,
            functionType: FunctionType,
            cleanResultHeader: CleanResultHeader,
            isFromRecall: Boolean,
            isFromRecommend: Boolean,
            resultStep: Int
        ) {
            val intent = Intent(context, CleanResultActivity::class.java)
            intent.putExtra("function_type", functionType)
            intent.putExtra("clean_result_header", cleanResultHeader)
            intent.putExtra("key_is_from_recall", isFromRecall)
            intent.putExtra("key_is_from_recommend", isFromRecommend)
            intent.putExtra("result_step", resultStep)
            context.startActivity(intent)
        }

        // 加载结束页广告，结束后执行 remark
        fun loadFinishStandalone(
            context: FragmentActivity,
            functionType: FunctionType,
            remark: () -> Unit
        ) {
            val pageId = "finish"
            // The dialog is created and shown only when the "finish" page ad is enabled. Otherwise
            // null is passed on, and LoadFinishStandaloneCallback skips the dismiss.
            val adLoadingDialog: LoadingDialog? =
                if (AdsHelper.isPageAdEnabled(null, pageId)) LoadingDialog(context).also { it.show() } else null
            s_2.u().loadStandaloneAdsAndShow(
                context,
                pageId,
                LoadFinishStandaloneCallback(adLoadingDialog, remark)
            )
        }

        /**
         * Maps each listed function type to its title string. Any type not listed, including a
         * newly added one, falls back to R.string.notification_title.
         */
        fun getTitleRes(type: FunctionType): Int {
            return when (type) {
                FunctionType.GARBAGE_CLEAN -> R.string.junk_clean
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

    /**
     * The viewModels delegate creates the view model lazily on first access and keeps it across
     * configuration changes, so calling handleIntent again reuses the same instance.
     */
    val viewModel by viewModels<CleanResultViewModel>()

    /**
     * This is state, so the loading overlay recomposes when goNextPage sets or clears it.
     */
    val isBusy = mutableStateOf(false)

    /**
     * Shared by the system back press and the title-bar BackClick. The scene is "return_" plus
     * adConfig.returnScene; for example, a returnScene of "clean" gives "return_clean". The same
     * scene is passed to s_2.B and to the ad load, and StopBackCallAction's invoke is handed over
     * as the completion.
     */
    val stopBackCall: () -> Unit = {
        val functionType = intent.getSerializableExtra("function_type") as FunctionType
        val scene = "return_${functionType.adConfig.returnScene}"
        s_2.B(this, scene)
        s_2.u().loadStandaloneAdsAndShow(
            this, 
            scene, 
            StopBackCallAction(this)::invoke
        )
    }

    /**
     * super is never called, so this method does not finish the activity itself; what happens next
     * is left to the completion passed in stopBackCall.
     */
    override fun onBackPressed() {
        if (isBusy.value) {
            return
        }
        stopBackCall()
        val functionType = intent.getSerializableExtra("function_type") as FunctionType
        // The close event is tracked with click type "back" after the return ad request has
        // started.
        trackFinishClose(functionType, "back")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (window != null) {
            // A status bar color of 0 is fully transparent ARGB. TitleBar makes up for this by
            // padding itself down by the status bar height.
            window.setStatusBarColor(0)
            window.getDecorView().setSystemUiVisibility(9216)
        }
        viewModel.handleIntent(intent)
        // Passing 0 for both resources turns off the window transition animation for this
        // activity.
        overridePendingTransition(0, 0)
        setContent(content = ProvidedContent(this))
        val functionType = intent.getSerializableExtra("function_type") as FunctionType
        // The once-a-day rating check runs only for WhatsApp and TikTok clean.
        if (functionType == FunctionType.WHAT_APPS_CLEAN || functionType == FunctionType.TIKTOK_CLEAN) {
            // Only once per day: remember today's date and possibly ask for a rating
            if (AppUtils.getPrefsManager(AppContextHolder.getAppContext()).getDefaultPrefs()
                    .getString("key_clean_finish_time", "") !=
                SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis()))
            ) {
                // The date is saved before the praise checks. Because of this, even when the
                // praise manager value is null or canShowPraise is false, the prompt is not tried
                // again that day. Both the stored value and the comparison use the yyyy-MM-dd
                // pattern with Locale.US, so the two strings have the same format.
                val preferenceStore = AppUtils.getPrefsManager(AppContextHolder.getAppContext()).getDefaultPrefs()
                val editor = PrefStoreEditor(preferenceStore)
                editor.putString("key_clean_finish_time", SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date(System.currentTimeMillis())))
                editor.apply()
                if (FiveStarPraiseManager.instance.value != null) {
                    val onFinishCallback = ShowRateUsAction(this)
                    if ((functionType == FunctionType.TIKTOK_CLEAN || functionType == FunctionType.WHAT_APPS_CLEAN || functionType == FunctionType.CPU_COOL) && ActivityNavigator.canShowPraise()) {
                        // The praise is marked as shown before ShowRateUsAction runs.
                        ActivityNavigator.markPraiseShown()
                        onFinishCallback()
                    }
                }
            }
        }
        viewModel.handleIntent(intent)
        // LinkedHashMap keeps the order in which the params are inserted. The same three keys are
        // built in trackFinishClose, so show and close events line up.
        val params = LinkedHashMap<String, Any?>()
        params["source"] = viewModel.functionType.trackSource
        params["from_recall"] = intent.getBooleanExtra("key_is_from_recall", false)
        // The key "from_finish" carries the isFromRecommend flag, not a separate finish flag.
        params["from_finish"] = intent.getBooleanExtra("key_is_from_recommend", false)
        Analytics.track("event_finish_page_show", params, null)
    }

    /**
     * The click types passed in from this activity are "back", "top_left_back" and
     * "recommend_jump". source comes from the given functionType, while the recall and recommend
     * flags always come from this activity's intent.
     */
    fun trackFinishClose(functionType: FunctionType, clickType: String) {
        val params = LinkedHashMap<String, Any?>()
        params["source"] = functionType.trackSource
        params["from_recall"] = intent.getBooleanExtra("key_is_from_recall", false)
        params["from_finish"] = intent.getBooleanExtra("key_is_from_recommend", false)
        params["click_type"] = clickType
        Analytics.track("event_finish_page_close", params, null)
    }

    /**
     * The cleaning stage: a title bar, the looping cleaning animation, and a banner ad at the
     * bottom. The result switch is driven from the LaunchedEffect below.
     */
    @Composable
    fun CleanUpContent(viewModel: CleanResultViewModel = this.viewModel) {
        var stringResourceId = getTitleRes(viewModel.functionType)
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
            // This back action goes through onBackPressed, so it is tracked as "back" and ignored
            // while isBusy is true.
            TitleBar(stringResourceId, remember { CleanUpBackAction(this@CleanResultActivity) })
            // The composition loads asynchronously; its value is null until the raw resource has
            // been parsed.
            val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.cleaning))
            // Plays the cleaning animation for three iterations rather than looping forever.
            val progress = animateLottieCompositionAsState(
                composition.value, 
                true, 
                false, 
                iterations = 3
            )
            Box(
                modifier = Modifier
                    .padding(top = 112.dp,start = 40.dp, end = 40.dp, bottom = 0.dp)
                    .fillMaxWidth()
                    .aspectRatio(1.0f), 
                contentAlignment = Alignment.Center
            ) {
                // Keyed on composition.value, so the effect first starts with null and a 3000 ms
                // wait. Once the composition loads, that run is cancelled and a new one starts
                // with a delay based on the real duration. If loading takes longer than 3 seconds,
                // the first run may already have called loadFinishStandalone.
                LaunchedEffect(composition.value) { 
                    launchCleanResultAfterDelay(
                        this@CleanResultActivity, 
                        viewModel, 
                        composition, 
                    )
                }
                val lottieComposition = composition.value
                // Progress is passed as a lambda so Lottie reads it lazily, instead of the whole
                // composable reading the state.
                LottieAnimation(
                    lottieComposition, 
                    { progress.progress }, 
                    modifier = Modifier.fillMaxSize()
                )
            }
            // weight(1f) takes all the height left below the animation, and BottomCenter pins the
            // banner to the bottom of the screen.
            Box(modifier = Modifier.fillMaxWidth().weight(1.0f), contentAlignment = Alignment.BottomCenter) {
                BannerAdView(viewModel)
            }
        }
    }

    /**
     * The result stage. Its back arrow uses BackClick, which tracks "top_left_back" and calls
     * stopBackCall directly, without the isBusy check in onBackPressed.
     */
    @Composable
    fun DisplayResultContent(viewModel: CleanResultViewModel = this.viewModel) {
        val functionTitleRes = getTitleRes(viewModel.functionType)
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            TitleBar(functionTitleRes, remember { BackClick(this@CleanResultActivity) })
            // RecommendJump receives the FunctionType the user picks on the result page.
            CleanResultPage(viewModel, remember { RecommendJump(this@CleanResultActivity) })
        }
    }

    @Composable
    fun BannerAdView(viewModel: CleanResultViewModel) {
        // The cast requires the composition to be hosted by a FragmentActivity, because the banner
        // needs its supportFragmentManager.
        val activity = LocalContext.current as FragmentActivity
        // The same "main_" scene string is the key for remembering the ad result and the source
        // reported to the banner.
        val contentKey = "main_${viewModel.functionType.adConfig.mainScene}"
        val adResultState = AdComposables.rememberAdResult(contentKey)
        AdComposables.AdBanner(
            adResult = adResultState,
            fragmentManager = activity.supportFragmentManager,
            source = contentKey
        )
    }

    @Composable
    fun TitleBar(titleResId: Int = R.string.title_ad, onBack: () -> Unit = {}) {
        val context = LocalContext.current
        // Remembered because the status bar height is fixed for the window. Converting it to dp
        // keeps the 44 dp bar below the transparent status bar.
        val statusBarHeight = remember { AppUtils.getStatusBarHeight(context) }
        Box(
            modifier = Modifier
                .padding(
                    top = with(LocalDensity.current) { statusBarHeight.toDp() }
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

    /**
     * Navigates to a recommended function, showing a recom ad first when that page's ad is
     * enabled. Both branches do the same navigation and finish this page.
     */
    fun goNextPage(functionType: FunctionType) {
        // Four types use fixed page IDs; every other type uses "recom_" plus its adConfig.pageKey.
        // For example, a pageKey of "cpu" gives "recom_cpu".
        val pageId = when {
            functionType.name == FunctionType.NOTIFY_CLEAN.name -> "recom_notification_clean_standalone"
            functionType.name == FunctionType.GARBAGE_CLEAN.name -> "recom_junk_clean_standalone"
            functionType.name == FunctionType.NOTIFY_CLEAN.name -> "recom_notification_clean_standalone"
            functionType.name == FunctionType.WHAT_APPS_CLEAN.name -> "recom_whatsapp_clean_standalone"
            functionType.name == FunctionType.TIKTOK_CLEAN.name -> "recom_tiktok_clean_standalone"
            else -> "recom_${functionType.adConfig.pageKey}"
        }
        if (pageId.length > 6 && AdsHelper.isPageAdEnabled(null, pageId)) {
            isBusy.value = true
            // Navigation and finish happen only inside the ad callback, so nothing is opened until
            // the ad step reports back. isBusy holds off back presses until then.
            s_2.u().loadStandaloneAdsAndShow(this, pageId) {
                isBusy.value = false
                // MainActivity is started before the recommended function only when this page came
                // from recall.
                if (intent.getBooleanExtra("key_is_from_recall", false)) {
                    MainActivity.start(this)
                }
                FunctionRouteHelper.openFunctionWithDefaults(this, functionType, "finish", false, true, 0)
                finish()
            }
        } else {
            if (intent.getBooleanExtra("key_is_from_recall", false)) {
                MainActivity.start(this)
            }
            FunctionRouteHelper.openFunctionWithDefaults(this, functionType, "finish", false, true, 0)
            finish()
        }
    }

    private suspend fun launchCleanResultAfterDelay(
        context: CleanResultActivity,
        vm: CleanResultViewModel,
        composition: LottieCompositionResult
    ) {
        // Lottie's duration is a Float in milliseconds, and the wait is twice that. For example, a
        // duration of 1234.5 gives 2469 ms; a null composition gives 3000 ms.
        val cleanUpTime = composition.value?.duration?.times(2)?.toLong() ?: 3000L
        delay(cleanUpTime)

        // 加载结束页广告后再展示结果
        loadFinishStandalone(
            context,
            vm.functionType,
            CleanUpDisplayResult(
                context
            )
        )
    }
}

/**
 * Holds launch's arguments until the finish-ad step calls it, then starts the activity before
 * running the caller's callback.
 */
internal class LaunchCallback(
    private val context: FragmentActivity,
    private val functionType: FunctionType,
    private val cleanResultHeader: CleanResultHeader,
    private val isFromRecall: Boolean,
    private val isFromRecommend: Boolean,
    private val resultStep: Int,
    private val launchCallBack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        CleanResultActivity.start(context, functionType, cleanResultHeader, isFromRecall, isFromRecommend, resultStep)
        launchCallBack()
    }
}

internal class LoadFinishStandaloneCallback(
    private val adLoadingDialog: LoadingDialog?,
    private val remark: () -> Unit
) : () -> Unit {
    override fun invoke() {
        println("lbe-sec remark1")
        // dismiss is called only when launch or the clean stage actually showed a loading dialog.
        adLoadingDialog?.dismiss()
        remark()
    }
}

/**
 * Sends the cleaning-stage back arrow through onBackPressed, so the isBusy guard and "back"
 * tracking apply.
 */
private class CleanUpBackAction(
    private val context: CleanResultActivity
) : () -> Unit {
    override fun invoke() {
        context.onBackPressed()
    }

}

private class CleanUpDisplayResult(
    private val context: CleanResultActivity
) : () -> Unit {
    override fun invoke() {
        // 显示清理结果界面
        context.lifecycleScope.launch {
            // Runs in lifecycleScope, so the switch is cancelled if the activity is destroyed
            // during the 100 ms delay. Setting displayStep moves the view model from cleaning to
            // showing the result.
            delay(100)
            context.viewModel.displayStep.value = ResultDisplayStep.DISPLAY_RESULT
        }
    }

}

/**
 * Records the close against the current page's function type, then navigates to the picked type.
 */
private class RecommendJump(
    private val context: CleanResultActivity
) : (FunctionType) -> Unit {
    override fun invoke(it: FunctionType) {
        context.trackFinishClose((context.intent.getSerializableExtra("function_type") as FunctionType), "recommend_jump")
        context.goNextPage(it)
    }
}

/**
 * Records a "top_left_back" close for the current page's type, then starts the same return-ad flow
 * as the system back press.
 */
private class BackClick(
    private val context: CleanResultActivity
) : () -> Unit {
    override fun invoke() {
        context.trackFinishClose((context.intent.getSerializableExtra("function_type") as FunctionType), "top_left_back")
        context.stopBackCall()
    }
}
