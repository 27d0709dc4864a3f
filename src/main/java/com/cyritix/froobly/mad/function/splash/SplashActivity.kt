/*
 * Runs the launch screen: it draws a Compose splash page, plays a two-stage progress animation,
 * asks once for notification permission and starts a coroutine that waits for a stored policy
 * flag, gathers consent, preloads pages and loads a standalone ad. That coroutine's result is kept
 * in adsDeferred. Each time the window gains focus, onWindowFocusChanged awaits it, shows the ad
 * or skips it, and hands off to navigateNext. navigateNext releases an ad that was never shown,
 * then either finishes at once or opens the guide or main screen. The adShown flag links these
 * steps, so a second focus gain after the ad is scheduled leads to navigation instead of another
 * show.
 */
package com.cyritix.froobly.mad.function.splash

import android.Manifest
import android.animation.ValueAnimator
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.activity.viewModels
import analytics.Analytics
import com.cyritix.froobly.mad.MApp
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.ads.AdsHelper
import com.cyritix.froobly.mad.function.ads.AdsLoaderControl
import com.cyritix.froobly.mad.function.main.MainActivity
import com.cyritix.froobly.mad.function.clean.notification.CleanNotificationUtils
import com.cyritix.froobly.mad.function.simplify.AdLoadContinuation
import com.cyritix.froobly.mad.function.splash.guide.NoobGuideActivity
import com.cyritix.froobly.mad.function.util.AppUtil
import consent.UmpConsentManager
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.b0_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import node.BaseNode
import org.json.JSONObject
import prefs.PrefsEditor
import tracking.EventTracker
import app.util.AppUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs

class SplashActivity : FragmentActivity() {
    private val viewModel: SplashViewModel by viewModels()
    /**
     * Lazy, so the consent manager is first obtained inside the loading coroutine when it checks
     * consent.
     */
    val consentManager by lazy { UmpConsentManager.getInstance(this) }
    /**
     * Holds the listener registered in precisePolicy so that onDestroy can unregister it.
     */
    private var preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener? = null
    private val splashPage by lazy { SplashPage() }
    
    /**
     * Becomes true once showing the ad has been scheduled. After that, regaining focus skips the 1
     * s delay and navigates, and navigateNext no longer recycles the ad.
     */
    private var adShown = false
    /**
     * The pending focus-driven wait. It is cancelled on focus loss so that an old wait cannot act
     * after the window is hidden.
     */
    private var windowFocusJob: Job? = null
    /**
     * A null value inside means neither ad scene produced a result. A null field means loading has
     * not started yet.
     */
    private var adsDeferred: Deferred<AdResult?>? = null
    
    /**
     * Set in onCreate and read in onDestroy to report how long the splash stayed open.
     */
    private var startTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtil.setTransparentStatusBar(this)
        startTime = System.currentTimeMillis()

        setContent {
            // Swallow back presses while the splash is visible
            BackHandler {
            }
            // Supplies this activity's fragment manager to the splash composables in place of the
            // companion's default factory.
            CompositionLocalProvider(localFragmentManager provides supportFragmentManager) {
                splashPage.ContentWidget()
            }
        }
        // Only the SplashDefault state reacts, opening the common web page with the two policy
        // strings. Any other state is ignored here.
        viewModel.stateLiveData.observe(this) { state ->
            when (state) {
                is SplashDefault -> {
                    CleanNotificationUtils.openCommonWeb(
                        this,
                        getString(R.string.privacy_policy),
                        this.getString(R.string.province_policy)
                    )
                }
            }
        }

        val preciseState = AppUtils.getPrefsManager(this).getDefaultPreferences().getBoolean("precise_policy", false)
        Analytics.getReporter(this).recordEvent(
            "event_splash",
            AppUtil.toMap(JSONObject().put("precise_policy", preciseState))
        )

        // Asked only while the "splash" preference flag is still true (default true).
        // onRequestPermissionsResult clears it, so the prompt is not repeated on later launches.
        if (AppUtils.getPrefsManager(MApp.getApp()).getPreferences("splash").getBoolean(
                KEY_REQUEST_NOTIFICATION, true)) {
            // 高版本检查通知权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val isAllow = NotificationManagerCompat.from(MApp.getApp()).areNotificationsEnabled()
                if (!isAllow) {
                    BaseNode.setBooleanPref("key_has_req_notification_permission", true)
                    // Request code 21 is the one matched in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        21
                    )
                }
            }
        }
        handleFcmIntent()

        // Progress goes to 80% first, then slowly on to 100%
        val model = viewModel
        b0_2.b(model.animatorSet.value)
        // The nominal run is 30 s in total: 0→80 over 9 s, then 80→100 over 21 s. Each listener
        // gets its stage number, 1 or 2.
        val animator = ValueAnimator.ofFloat(0f, 80f)
        animator.duration = 9000L
        animator.addUpdateListener(SplashAnimationListener(model, 1))
        val animator2 = ValueAnimator.ofFloat(80f, 100f)
        animator2.duration = 21000L
        animator2.addUpdateListener(SplashAnimationListener(model, 2))
        model.animatorSet.value.playSequentially(animator, animator2)
        model.animatorSet.value.start()
        
        // Runs in lifecycleScope, so it is cancelled with the activity. Its steps run strictly in
        // order: policy wait, consent, page preload, ad load.
        adsDeferred = lifecycleScope.async {
            val startTimeMs = System.currentTimeMillis()
            
            precisePolicy()
            val loadStartTimeMs = System.currentTimeMillis()
            
            // Suspends until ConsentResultCallback resumes the continuation. The 30 s timeout in
            // onWindowFocusChanged bounds how long the screen waits for this.
            if (!consentManager.isConsentObtained()) {
                suspendCancellableCoroutine<Boolean> { continuation ->
                    val requestStartMs = System.currentTimeMillis()
                    consentManager.gatherConsent(this@SplashActivity, ConsentResultCallback(
                        this@SplashActivity,
                        requestStartMs,
                        continuation
                    ))
                }
            }
            
            AdsLoaderControl.instance.preloadPages()
            
            // The reload scene is tried only when the first scene returns null, which happens if
            // it is disabled, has no loader, or its loader yields null.
            loadStandaloneAd(this@SplashActivity, "splash_standalone")
                ?: loadStandaloneAd(this@SplashActivity, "reload_splash_standalone")
        }
    }

    /**
     * Returns true at once if the flag is already stored. Otherwise it waits up to 10 s for
     * PrecisePolicyListener to resume the continuation. A timeout or any exception returns false.
     */
    private suspend fun precisePolicy(): Boolean {
        val defaultPolicy = AppUtils.getPrefsManager(this).getDefaultPreferences()
        if (defaultPolicy.getBoolean("precise_policy", false)) {
            return true
        }
        return try {
            withTimeout(10000L) {
                suspendCancellableCoroutine<Boolean> { continuation ->
                    val listener = PrecisePolicyListener(defaultPolicy, continuation)
                    preferenceListener = listener
                    // The listener is also kept in preferenceListener, so it can be removed in
                    // onDestroy even if the wait ended by timeout.
                    defaultPolicy.registerKeyListener("precise_policy", listener)
                }
            }
        } catch (e: Exception) {
            false
        }
    }
    
    /**
     * Returns null without loading if the scene is disabled or has no loader. suspendCoroutine is
     * not cancellable, so cancelling the caller does not interrupt a load in progress.
     */
    private suspend fun loadStandaloneAd(splashActivity: SplashActivity, adSceneName: String): AdResult? {
        if (!AdsHelper.isPageAdEnabled(splashActivity, adSceneName)) {
            return null
        }

        return suspendCoroutine<AdResult?> { continuation ->
            val uniAdLoader = AdsLoaderControl.instance.getLoaderForScene(adSceneName)
            if (uniAdLoader != null) {
                uniAdLoader.d(AdLoadContinuation(continuation, adSceneName, 1))
            } else {
                continuation.resume(null)
            }
        }
    }

    override fun onDestroy() {
        preferenceListener?.let {
            AppUtils.getPrefsManager(this).getDefaultPreferences().unregisterOnSharedPreferenceChangeListener(it)
            preferenceListener = null
        }
        // abs keeps the reported duration non-negative if the system clock moved backwards.
        val duration = abs(System.currentTimeMillis() - startTime)
        val reporter = Analytics.getReporter(this)
        val properties = HashMap<String, Any>()
        if (!TextUtils.isEmpty("continued_time")) {
            properties["continued_time"] = duration
        }
        reporter.recordEvent("event_splash_exit", properties)
        super.onDestroy()
    }

    /**
     * Logs an FCM notification click only when the intent carries a non-null key_fcm_content
     * string. It is called from both onCreate and onNewIntent.
     */
    private fun handleFcmIntent() {
        val intent = getIntent()
        if (intent != null && intent.hasExtra("key_fcm_content")) {
            val content = intent.getStringExtra("key_fcm_content")
            if (content != null) {
                EventTracker.track("event_fcm_notification_click", "content", content)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that handleFcmIntent and navigateNext read the new extras.
        setIntent(intent)
        handleFcmIntent()
    }

    override fun onRequestPermissionsResult(requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 21) {
            // The flag is cleared whenever a result arrives with any entries, whether the
            // permission was granted or denied.
            if (permissions.isNotEmpty() || grantResults.isNotEmpty()) {
                val editor = PrefsEditor(AppUtils.getPrefsManager(MApp.getApp()).getPreferences("splash"))
                editor.putBoolean(KEY_REQUEST_NOTIFICATION, false)
                editor.save()
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    
        // Losing focus cancels the pending wait. Each focus gain then starts a fresh one.
        if (!hasFocus) {
            windowFocusJob?.cancel()
            windowFocusJob = null
            return
        }

        windowFocusJob = lifecycleScope.launch {
            if (!adShown) {
                // The first focus gain waits 1 s before awaiting the ad. Once adShown is true,
                // this delay is skipped.
                delay(1000L)
            }
            val adsResult = try {
                // The wait is capped at 30 s. A timeout, or a failed or cancelled deferred, yields
                // null and is handled like "no ad".
                withTimeout(30000L) {
                    adsDeferred?.await()
                }
            } catch (e: Exception) {
                null
            }

            val adsName = adsResult?.ads?.get()?.adsType?.name

            // If focus was lost during the wait, this pass does nothing. The next focus gain
            // starts a new wait.
            if (!hasWindowFocus()) {
                return@launch
            }
            if (adsResult != null) {
                if (!adShown) {
                    // With an ad on first focus, progress is completed over 500 ms. The ad is then
                    // tagged with its scene name and shown, but only if the activity is still
                    // alive. If showing throws, it navigates instead.
                    viewModel.completeProgress(500L) {
                        try {
                            if (AppUtils.isActivityAlive(this@SplashActivity)) {
                                if (adsResult.ads != null) {
                                    adsResult.ads?.get()?.addExtra(adsResult.adSceneName, "page_name")
                                    adsResult.ads?.get()?.show(this@SplashActivity)
                                }
                            }
                        } catch (_: Exception) {
                            navigateNext()
                        }
                    }
                    // Set right away, before the 500 ms callback runs, so a focus change in
                    // between already counts as "ad shown".
                    adShown = true
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    viewModel.completeProgress(10L) {
                        navigateNext()
                    }
                } else {
                    navigateNext()
                }
            } else {
                // With no ad, the progress bar still finishes over 500 ms before moving on.
                viewModel.completeProgress(500L) {
                    navigateNext()
                }
            }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun navigateNext() {
        try {
            // Releases a loaded ad that was never shown. getCompleted requires a completed,
            // uncancelled deferred, hence the guard. Any exception is swallowed so navigation
            // still happens.
            adsDeferred?.let { deferred ->
                if (deferred.isCompleted && !deferred.isCancelled) {
                    val adResult = deferred.getCompleted()
                    if (adResult != null && !adShown) {
                        adResult.ads?.recycle()
                    }
                }
            }
        } catch (e: Exception) {}
    
        // A hot splash only finishes, returning to the screen already underneath.
        if (intent?.getBooleanExtra("intent_key_hot_splash", false) == true) {
            finish()
        } else {
            if (AppUtils.isActivityAlive(this@SplashActivity)) {
                // The default is true, so the guide opens unless the preference has been stored as
                // false.
                val hasShowGuide = BaseNode.getBooleanPref("has_show_guide", true)
                if (hasShowGuide) {
                    NoobGuideActivity.start(this@SplashActivity)
                } else {
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                }
            }
            // Finishes whether or not the next screen was started.
            finish()
        }
    }
    
    companion object {
        /**
         * Key in the "splash" preferences that controls whether notification permission is still
         * requested.
         */
        private const val KEY_REQUEST_NOTIFICATION = "key_request_notification"
        @JvmField
        val localFragmentManager: ProvidableCompositionLocal<FragmentManager> =
            staticCompositionLocalOf { SplashActivity().supportFragmentManager }
    }
}
