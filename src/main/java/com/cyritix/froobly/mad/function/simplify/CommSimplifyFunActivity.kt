/*
 * Shows a loading page for one function while a full-screen ad loads, then either shows that ad or
 * finishes a progress bar and routes to the function's own page. onCreate starts a two-stage
 * progress animation and clears the notification that opened the page when the intent asks for it.
 * It also logs page events and starts an async job that waits for consent and loads an ad for a
 * scene, trying a reload scene if the first yields nothing. Each focus gain starts a job that
 * waits up to 30 seconds for that ad, then shows it or runs the last stretch of progress and opens
 * the function; the adShown flag carries the outcome between these passes. onDestroy cancels the
 * animation and calls b() on the loader of an ad that loaded but was never shown.
 */
package com.cyritix.froobly.mad.function.simplify

import adcallback.AdEventCallback
import adimpl.BaseAdImpl
import adsdk.ShowableAd
import analytics.Analytics
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableFloatStateOf
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.cyritix.froobly.mad.function.ads.AdsHelper
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.main.utils.FunctionRouteHelper
import com.cyritix.froobly.mad.function.recall.handler.RecallHeadsUpHandler
import com.cyritix.froobly.mad.function.recall.manager.NotificationAlert
import com.cyritix.froobly.mad.function.recall.manager.NotificationHelper
import com.cyritix.froobly.mad.function.recall.manager.RecallActionConfig
import com.cyritix.froobly.mad.function.splash.AdResult
import com.cyritix.froobly.mad.function.splash.SplashActivity
import com.google.common.reflect.s_2
import com.lbe.uniads.loader.d_2
import consent.UmpConsentManager
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.b0_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import monitor.PageMonitor
import util.ActivityUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CommSimplifyFunActivity : AppCompatActivity() {

    lateinit var consentManager: UmpConsentManager

    /**
     * Created on first use and holds the 0→80→90 sequence; onDestroy cancels it, and
     * playProgressAnimation passes it to b0_2.b before its own final run.
     */
    private val animatorSet by lazy { AnimatorSet() }
    /**
     * playProgressAnimation starts its run from this value, so the final stretch picks up wherever
     * the earlier stages left the bar.
     */
    val progress = mutableFloatStateOf(0f)
    private val page by lazy { CommSimplifyFunPageContent() }

    /**
     * Set once in onCreate; trackAdWait reports elapsed milliseconds from here, so the duration
     * counts from page creation, not from the focus pass.
     */
    private var startTime: Long = 0L
    /**
     * Once true, focus passes skip the one-second delay and take the progress-and-launch path
     * instead of showing an ad.
     */
    private var adShown = false

    /**
     * Completes with null when neither the first nor the reload scene gives an ad; onDestroy only
     * reads it when already completed.
     */
    private var adLoader: Deferred<AdResult?>? = null

    /**
     * Cancelled and cleared on focus loss so a pending wait does not act while another window
     * covers this one.
     */
    private var windowFocusJob: Job? = null

    /**
     * The extra must hold a FunctionType; if it is missing, the cast fails and the calling method
     * throws.
     */
    private fun functionType(): FunctionType = intent.getSerializableExtra("key_function_type") as FunctionType

    private fun isFromRecall() = intent.getBooleanExtra("key_is_from_recall", false)

    private fun isFromFinish() = intent.getBooleanExtra("key_is_from_recommend", false)

    /** The page the ad scene is named after (empty: the function's own scene). */
    private fun fromPageName() = intent.getStringExtra("key_is_from_page_name") ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Transparent status bar with the layout drawn behind it and dark status icons.
        window?.apply {
            statusBarColor = 0
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }

        startTime = System.currentTimeMillis()
        consentManager = UmpConsentManager.getInstance(this)

        setContent {
            BackHandler(enabled = false) {
            }

            CompositionLocalProvider(SplashActivity.localFragmentManager provides supportFragmentManager) {
                page.ContentWidget(this@CommSimplifyFunActivity)
            }
        }

        PageMonitor.record()

        // Stage one runs 0→80 in 9 s, stage two 80→90 in 21 s, 30 s in all. The bar stops at 90,
        // and only playProgressAnimation takes it to 100.
        b0_2.b(animatorSet)
        val anim1 = ValueAnimator.ofFloat(0f, 80f).apply {
            duration = 9000L
            addUpdateListener(SimplifyAnimationListener(this@CommSimplifyFunActivity, 0))
        }
        val anim2 = ValueAnimator.ofFloat(80f, 90f).apply {
            duration = 21000L
            addUpdateListener(SimplifyAnimationListener(this@CommSimplifyFunActivity, 1))
        }
        animatorSet.playSequentially(anim1, anim2)
        animatorSet.start()

        // Tests bit 8 of key_flag, e.g. 12 (8|4) passes and 4 does not. The default -1 has every
        // bit set, so an intent without key_flag also takes this branch.
        if (intent != null && (intent.getIntExtra("key_flag", -1) and 8) == 8) {

            val currentNotifyId = intent.getIntExtra("key_notify_id", -1)

            if (currentNotifyId != -1) {
                // Exceptions are swallowed so a failed cancel does not stop the page from opening.
                try {
                    NotificationManagerCompat.from(this).cancel(currentNotifyId)
                } catch (e: Exception) {
                }
            }

            NotificationAlert.getInstance().handleIntent(intent)
            RecallHeadsUpHandler.sInstance.value.removeLoopByNotifyId(intent)
        }

        // 埋点
        Analytics.logEvent("event_recall_loading_page_show", mapOf(
            "source" to functionType().getTrackSource(),
            "from_recall" to true,
            "from_recom" to false
        ), null)

        if (intent.hasExtra("KEY_NOTIFY_BAR_CLICK_FUNCTION_TYPE")) {
            intent.getStringExtra("KEY_NOTIFY_BAR_CLICK_FUNCTION_TYPE")?.let {
                Analytics.logEventWithParam("event_notification_bar_click", "function", it)
            }
        }

        // Every non-null entry of the n_ck_used bundle is copied in after the fixed keys, so a
        // bundle key with the same name replaces click_type, bk_en or fsi_env.
        if (intent.getBooleanExtra("key_track_click_in_task_activity", false)) {
            val nBundle = intent
            Analytics.logEvent("event_recall_notification_dialog_click", buildMap {
                put("click_type", "clean")
                put("bk_en", !NotificationHelper.isBackgroundLimited())
                NotificationHelper.getFsiEnv(this@CommSimplifyFunActivity)?.let { put("fsi_env", it) }
                nBundle.getBundleExtra("n_ck_used")?.let { bundle ->
                    bundle.keySet().forEach { key ->
                        bundle.get(key)?.let { put(key, it) }
                    }
                }
            }, null)
            NotificationAlert.getInstance().handleIntent(intent)
            RecallHeadsUpHandler.sInstance.value.removeLoopByNotifyId(intent)
        }

        Analytics.logEvent("event_processing_page_show", mapOf(
            "source" to functionType().getTrackSource(),
            "from_recall" to isFromRecall(),
            "from_finish" to isFromFinish(),
            "is_ad_cache" to false
        ), null)

        // Runs in lifecycleScope, so it starts at once, is cancelled with the activity, and its
        // result is awaited by the focus passes.
        adLoader = lifecycleScope.async {
            val activity = this@CommSimplifyFunActivity
            consentManager.canRequestAds()
            // Wait for the consent flow before any ad is requested
            if (!consentManager.canRequestAds()) {
                // Suspends until ConsentFormCallback resumes the continuation. The Boolean is
                // discarded, so loading goes on whatever the outcome, and each scene is still
                // checked by AdsHelper.isPageAdEnabled.
                suspendCancellableCoroutine<Boolean> { cont ->
                    consentManager.gatherConsent(activity, ConsentFormCallback(cont, activity))
                }
            }
            s_2.u().preloadPages()
            // If the page name is empty, a prefix is added to the config scene, for example
            // scene "x" opened from recall gives "recall_x". The reload name is "reload_" plus the
            // same base, so that case gives "reload_x".
            var sceneName = activity.fromPageName()
            if (sceneName.isEmpty()) {
                sceneName = (if (activity.isFromRecall()) "recall_"
                else if (activity.isFromFinish()) "recom_" else "main_") +
                        activity.functionType().getAdConfig().scene
            }
            // Uses the same base as the first name only when no page name was given; with page
            // name "p", the names are "p" and "reload_p".
            val reloadSceneName = if (activity.fromPageName().isEmpty()) {
                "reload_" + activity.functionType().getAdConfig().scene
            } else {
                "reload_" + activity.fromPageName()
            }
            // Fall back to the reload placement when the first load yields nothing
            loadSplashAd(activity, sceneName) ?: loadSplashAd(activity, reloadSceneName)
        }

        println("CommSimplifyFunActivity functionType:${functionType()}")
    }

    /**
     * The animation is cancelled first so no update reaches the page during teardown.
     */
    override fun onDestroy() {
        animatorSet.cancel()
        try {
            // isCompleted is checked so getCompleted cannot throw and nothing suspends here. A
            // loader that finished after a timeout but was never shown is handled here too.
            adLoader?.let { deferred ->
                if (deferred.isCompleted && !deferred.isCancelled) {
                    val result = deferred.getCompleted()
                    if (result != null && !adShown) {
                        val ads = result.ads
                        if (ads != null) {
                            (ads as d_2).b()
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
    }

    /**
     * Each focus gain starts a fresh pass, and the early return on focus loss stops the pending
     * one.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (!hasFocus) {
            windowFocusJob?.cancel()
            windowFocusJob = null
            return
        }

        windowFocusJob = lifecycleScope.launch {
            try {
                // If notifications are blocked or focus is already gone, the pass ends with
                // nothing logged; the next focus gain tries again.
                if (NotificationHelper.isBlocked() || !hasWindowFocus()) return@launch

                if (!adShown) {
                    // Only passes before an ad is shown get this one-second pause, which the
                    // progress animation keeps filling.
                    delay(1000)
                }

                // The 30 s limit starts here, after the pause, and covers the await. A timeout
                // stops only this await; the load job keeps running.
                withTimeout(30000) {
                    val adResult = adLoader?.await()

                    // Blocked after the load finished: nothing is logged and nothing is opened in
                    // this pass.
                    if (NotificationHelper.isBlocked()) return@withTimeout

                    // Logged on every pass that gets here, including the pass after returning from
                    // a shown ad.
                    trackAdWait(startTime, adResult != null)

                    when {
                        // Focus came back after the ad was shown (or its show failed), so the bar
                        // finishes and the function opens.
                        adShown -> {
                            playProgressAnimation(this@CommSimplifyFunActivity) {
                                launchFunctionPage(this@CommSimplifyFunActivity)
                            }
                        }
                        adResult != null -> {
                            try {
                                if (ActivityUtils.isAlive(this@CommSimplifyFunActivity)) {
                                    // The loader's a() result is cast to ShowableAd, given a
                                    // callback and tagged with the scene name that loaded it
                                    // before show() is called.
                                    val loader = adResult.ads as d_2
                                    (loader.a() as ShowableAd?)?.registerCallback(AdEventCallback())
                                    (loader.a() as ShowableAd?)?.let {
                                        (it as BaseAdImpl).putExtra(adResult.adSceneName, "page_name")
                                    }
                                    // Set before show() so that the focus loss and regain caused
                                    // by the ad's own window lead to the progress path rather than
                                    // a second show.
                                    adShown = true
                                    (loader.a() as ShowableAd?)?.show(this@CommSimplifyFunActivity)
                                }
                            } catch (e: Exception) {
                                playProgressAnimation(this@CommSimplifyFunActivity) {
                                    launchFunctionPage(this@CommSimplifyFunActivity)
                                }
                            }
                            // The flag is also set when show() throws, so the next focus gain goes
                            // to the progress path instead of trying the same ad again. When
                            // show() throws, the progress path runs in this pass.
                            adShown = true
                        }
                        else -> {
                            // No ad from either scene: finish the bar and open the function
                            // straight away.
                            playProgressAnimation(this@CommSimplifyFunActivity) {
                                launchFunctionPage(this@CommSimplifyFunActivity)
                            }
                        }
                    }
                }
            } catch (e: TimeoutCancellationException) {
                trackAdWait(startTime, false)
                playProgressAnimation(this@CommSimplifyFunActivity) {
                    launchFunctionPage(this@CommSimplifyFunActivity)
                }
            }
        }
    }

    /** How long the page waited for its ad, and whether one came. */
    private fun trackAdWait(startTime: Long, loaded: Boolean) {
        // duration is milliseconds since onCreate, e.g. a pass finishing 4.2 s after creation logs
        // 4200.
        Analytics.logEvent("event_recall_loading_ad_wait", mapOf(
            "source" to functionType().getTrackSource(),
            "duration" to System.currentTimeMillis() - startTime,
            "loaded" to loaded
        ), null)
    }

    companion object {

        /**
         * Routes by function type, then always finishes this activity. The listed types go through
         * FunctionRouteHelper with a source of "" or the intent's source extra. Other types look
         * up RecallActionConfig, and if no config matches, nothing is started and the page just
         * closes.
         */
        private fun launchFunctionPage(activity: CommSimplifyFunActivity) {
            val functionType = activity.functionType()
            when (functionType) {
                FunctionType.GARBAGE_CLEAN,
                FunctionType.TIKTOK_CLEAN,
                FunctionType.WHAT_APPS_CLEAN -> {
                    FunctionRouteHelper.openFunction(
                        activity,
                        functionType,
                        "",
                        true,
                        false
                    )
                }
                FunctionType.APP_USAGE -> {
                    // A missing source extra, or a missing intent, becomes "".
                    val fromPage = activity.intent?.getStringExtra("source") ?: ""
                    FunctionRouteHelper.openFunction(
                        activity,
                        functionType,
                        fromPage,
                        true,
                        false
                    )
                }
                FunctionType.FLOW_MONITOR,
                FunctionType.FILE_MANAGER_IMAGE,
                FunctionType.PHOTO_PRIVACY -> {
                    val fromPage = activity.intent?.getStringExtra("source") ?: ""
                    FunctionRouteHelper.openFunction(
                        activity,
                        functionType,
                        fromPage,
                        true,
                        false
                    )
                }
                FunctionType.NETWORK_SPEED -> {
                    FunctionRouteHelper.openFunction(
                        activity,
                        functionType,
                        "",
                        true,
                        false
                    )
                }
                FunctionType.FILE_MANAGER_VIDEO,
                FunctionType.SIMILAR_PHOTO,
                FunctionType.NOTIFY_CLEAN -> {
                    val fromPage = activity.intent?.getStringExtra("source") ?: ""
                    FunctionRouteHelper.openFunction(
                        activity,
                        functionType,
                        fromPage,
                        true,
                        false
                    )
                }
                FunctionType.DEVICE_INFO -> {
                    val fromPage = activity.intent?.getStringExtra("source") ?: ""
                    FunctionRouteHelper.openFunction(
                        activity,
                        functionType,
                        fromPage,
                        true,
                        false
                    )
                }
                else -> {
                    // Takes the first entry whose functionType matches, in the map's iteration
                    // order.
                    val config = RecallActionConfig.configs.entries
                        .firstOrNull { it.value.functionType == functionType }?.value
                    if (config != null) {
                        // The target starts as a new task that clears the existing one and is
                        // marked as coming from recall.
                        val intent = Intent(activity, config.target.activityClass).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            putExtra("key_is_from_recall", true)
                            // The trigger extra is forwarded only when the opening intent carried
                            // one.
                            activity.intent.getParcelableExtra<Parcelable>("key_trigger_extra")?.let { putExtra("key_trigger_extra", it) }
                        }
                        activity.startActivity(intent)
                    }
                }
            }
            // Finishing happens on every branch, so this page never stays behind the function
            // page.
            activity.finish()
        }

        private suspend fun loadSplashAd(activity: CommSimplifyFunActivity, sceneName: String): AdResult? {
            // A disabled scene returns null without loading; for the first scene, this makes
            // onCreate's elvis try the reload scene.
            if (!AdsHelper.isPageAdEnabled(activity, sceneName)) {
                return null
            }
            // Not cancellable. The coroutine stays suspended until the continuation handed to
            // loader.d is resumed, and no loader for the scene resumes it at once with null.
            return suspendCoroutine { cont ->
                val loader = s_2.u().getLoaderForScene(sceneName)
                if (loader != null) {
                    loader.d(AdLoadContinuation(cont, sceneName, 0))
                } else {
                    cont.resume(null)
                }
            }
        }

        /**
         * Builds a new 500 ms animator from the current progress to 100 and calls back when it
         * ends, e.g. from 42 it covers 42→100 in half a second. Android also calls onAnimationEnd
         * when an animator is cancelled, so the callback runs then too.
         */
        private fun playProgressAnimation(activity: CommSimplifyFunActivity, callback: () -> Unit) {
            b0_2.b(activity.animatorSet)
            ValueAnimator.ofFloat(activity.progress.floatValue, 100f).apply {
                duration = 500
                b0_2.b(this)
                addUpdateListener(SimplifyAnimationListener(activity, 2))
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        callback()
                    }
                })
                start()
            }
        }

    }
}
