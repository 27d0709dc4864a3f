package com.cyritix.froobly.mad.function.clean.result

import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.ads.AdsLoaderControl
import com.cyritix.froobly.mad.function.ads.isPageAdEnabled
import com.cyritix.froobly.mad.function.base.AppCompatBaseActivity
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.dialog.LoadingDialog
import com.cyritix.froobly.mad.function.main.MainActivity
import com.cyritix.froobly.mad.function.main.utils.FunctionRouteHelper
import com.google.common.reflect.s_2
import kotlin.reflect.full.a_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CleanResultActivity : AppCompatBaseActivity() {

    companion object {

        fun launch(
            context: FragmentActivity,
            functionType: FunctionType,
            cleanResultHeader: CleanResultHeader,
            isFromRecall: Boolean,
            isFromRecommend: Boolean,
            resultStep: Int,
            launchCallBack: () -> Unit
        ) {
            // The finish-page ad runs first. The result page is started only from its callback,
            // and launchCallBack runs after that start.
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
            intent.putExtra("is_from_recall", isFromRecall)
            intent.putExtra("is_from_recommend", isFromRecommend)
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
            // The loading dialog is created only when the "finish" page ad is enabled. Otherwise
            // it stays null and the callback skips dismissing it.
            val adLoadingDialog: LoadingDialog? =
                if (isPageAdEnabled(null, pageId)) LoadingDialog(context).also { it.show() } else null
            AdsLoaderControl.instance.loadStandaloneAdsAndShow(
                s_2.u(),
                context,
                pageId,
                LoadFinishStandaloneCallback(adLoadingDialog, remark)
            )
        }
    }

    val viewModel: CleanResultViewModel by viewModels()
    /**
     * This is state, so PlusLoadingDialog recomposes when goNextPage sets or clears it.
     */
    val isBusy = mutableStateOf(false)

    @Composable
    override fun Page() {
        super.Page()
        PlusLoadingDialog(isBusy)
        PageContent(viewModel)
    }

    @Composable
    private fun PageContent(vm: CleanResultViewModel) {
        // CLEAN_UP shows the animation. Any other step shows the result list and banner.
        if (vm.displayStep.value == ResultDisplayStep.CLEAN_UP) {
            CleanUpContent(vm)
        } else {
            DisplayResultContent(vm)
        }
    }

    /**
     * This `when` is an expression with no else branch, so every FunctionType must be mapped here
     * before it compiles.
     */
    private fun titleResId(functionType: FunctionType): Int = when (functionType) {
        FunctionType.GARBAGE_CLEAN -> R.string.junk_clean
        FunctionType.NOTIFY_CLEAN -> R.string.notification_clean
        FunctionType.WHAT_APPS_CLEAN -> R.string.whatsapp_clean
        FunctionType.TIKTOK_CLEAN -> R.string.tiktok_clean
    }

    @Composable
    fun TitleBar(titleResId: Int, onBackClickListener: () -> Unit = TitleBarEmptyClick) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = null,
                modifier = Modifier.clickable(
                    onClick = remember(onBackClickListener) { TitleBarBackClickFirst(onBackClickListener) }
                )
            )
            Text(
                text = stringResource(titleResId),
                modifier = Modifier.clickable(
                    onClick = remember(onBackClickListener) { TitleBarBackClickSecond(onBackClickListener) }
                )
            )
        }
    }

    @Composable
    private fun CleanUpContent(vm: CleanResultViewModel = viewModel) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Back during the animation goes through onBackPressed, with no close tracking.
            TitleBar(titleResId(vm.functionType), remember { CleanUpBackAction(this@CleanResultActivity) })
            Box(modifier = Modifier.fillMaxSize()) {
                val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.clean_up))
                val progress = animateLottieCompositionAsState(composition.value)
                // The Unit key starts this once and does not restart it on recomposition. The
                // result step is switched only after the delay and the finish ad.
                LaunchedEffect(Unit) {
                    launchCleanResultAfterDelay(this@CleanResultActivity, vm, composition)
                }
                LottieAnimation(
                    composition = composition.value,
                    progress = remember { CleanUpDisplayProgress(progress) }
                )
            }
        }
    }

    @Composable
    private fun DisplayResultContent(vm: CleanResultViewModel = viewModel) {
        Column(modifier = Modifier.fillMaxSize()) {
            TitleBar(titleResId(vm.functionType), remember { BackClick(this@CleanResultActivity) })
            RecommendFunctionList(
                functionType = vm.functionType,
                onItemClick = remember { RecommendJump(this@CleanResultActivity) }
            )
            BannerAdView(vm)
        }
    }

    @Composable
    fun BannerAdView(vm: CleanResultViewModel) {
        FinishBannerAd(vm.functionType)
    }

    fun goNextPage(functionType: FunctionType) {
        val pageId = when {
            functionType.name == FunctionType.NOTIFY_CLEAN.name -> "recom_notification_clean_standalone"
            functionType.name == FunctionType.GARBAGE_CLEAN.name -> "recom_junk_clean_standalone"
            functionType.name == FunctionType.NOTIFY_CLEAN.name -> "recom_notification_clean_standalone"
            functionType.name == FunctionType.WHAT_APPS_CLEAN.name -> "recom_whatsapp_clean_standalone"
            functionType.name == FunctionType.TIKTOK_CLEAN.name -> "recom_tiktok_clean_standalone"
            else -> "recom_${functionType.adConfig.pageKey}"
        }
        // Every fallback id starts with the 6-character "recom_", so an empty pageKey gives
        // exactly "recom_" and skips the ad request.
        if (pageId.length > 6 && isPageAdEnabled(null, pageId)) {
            isBusy.value = true
            // Navigation waits for this callback, so the busy dialog stays up until the ad flow
            // ends. Both branches then open the same function with the same arguments.
            AdsLoaderControl.instance.loadStandaloneAdsAndShow(s_2.u(), this, pageId) {
                isBusy.value = false
                // MainActivity is started before the recommended function only when a_2.P(this)
                // holds.
                if (a_2.P(this)) {
                    MainActivity.start(this)
                }
                FunctionRouteHelper.openFunctionWithDefaults(this, functionType, "finish", false, true)
                // This result page is closed after the next function is launched, in both
                // branches.
                finish()
            }
        } else {
            if (a_2.P(this)) {
                MainActivity.start(this)
            }
            FunctionRouteHelper.openFunctionWithDefaults(this, functionType, "finish", false, true)
            finish()
        }
    }

    private suspend fun launchCleanResultAfterDelay(
        context: CleanResultActivity,
        vm: CleanResultViewModel,
        composition: LottieCompositionResult
    ) {
        // Lottie durations are in milliseconds and the wait is twice the animation, e.g. a 1500 ms
        // animation holds the clean-up screen for 3000 ms. The value is read once when the effect
        // starts; if no composition has loaded by then, 3000 ms is used.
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

private class LaunchCallback(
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

private class LoadFinishStandaloneCallback(
    private val adLoadingDialog: LoadingDialog?,
    private val remark: () -> Unit
) : () -> Unit {
    override fun invoke() {
        println("lbe-sec remark1")
        // The dialog is dismissed before remark runs, so the next screen does not appear under it.
        adLoadingDialog?.dismiss()
        remark()
    }
}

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
            // This runs in lifecycleScope, so the step change is dropped if the activity is
            // destroyed during the 100 ms wait.
            delay(100)
            context.viewModel.displayStep.value = ResultDisplayStep.DISPLAY_RESULT
        }
    }

}

private class RecommendJump(
    private val context: CleanResultActivity
) : (FunctionType) -> Unit {
    override fun invoke(it: FunctionType) {
        // The close event reports the type this page was opened with. Navigation below uses the
        // clicked type `it`.
        context.trackFinishClose((context.intent.getSerializableExtra("function_type") as FunctionType), "recommend_jump")
        context.goNextPage(it)
    }
}

private class BackClick(
    private val context: CleanResultActivity
) : () -> Unit {
    override fun invoke() {
        // This is tracked as a top-left back, then the result page's own back handling runs
        // instead of the default one.
        context.trackFinishClose((context.intent.getSerializableExtra("function_type") as FunctionType), "top_left_back")
        context.stopBackCall()
    }
}

private object TitleBarEmptyClick : () -> Unit {
    override fun invoke() {
    }
}

private class TitleBarBackClickFirst(
    private val onBackClickListener: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onBackClickListener()
    }
}

private class TitleBarBackClickSecond(
    private val onBackClickListener: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onBackClickListener()
    }
}

private class CleanUpDisplayProgress(
    private val progress: LottieAnimationState,
) : () -> Float {
    override fun invoke(): Float {
        return progress.value
    }
}
