/*
 * Checks that each kind of ad request ends in its failure or skip path when no ad fills, so the
 * flow waiting on it still goes on. setUp writes a page_ads_control config with one page of each
 * kind, each with a single scene, and then preloads the pages. Each test drives one entry point
 * and steps Robolectric's main looper by hand, so the delays are timed exactly.
 */
package com.cyritix.froobly.mad.ads

import ads.ExpressFragmentAdsResultImpl
import ads.ManagerViewState
import android.os.Looper
import android.widget.FrameLayout
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.util.AppUtils
import com.cyritix.froobly.mad.function.ads.AdsHelper
import com.cyritix.froobly.mad.function.ads.AdsLoaderControl
import com.cyritix.froobly.mad.function.ads.NativeStyle
import com.cyritix.froobly.mad.function.ads.SimpleInterstitialAdCallback
import com.cyritix.froobly.mad.function.ads.compose.ExpressFragmentAdsResultImpl as BannerResult
import com.cyritix.froobly.mad.function.ads.compose.loadExpressFragmentAd
import com.cyritix.froobly.mad.function.ads.compose.updateBannerFailedState
import com.google.common.reflect.s_2
import consent.UmpConsentManager
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Every ad wait ends on the stand-in SDK's "no fill" and the flow goes on. */
@RunWith(AndroidJUnit4::class)
class AdsNoFillTest {
    /**
     * Assigned in setUp before any test body runs.
     */
    private lateinit var activity: FragmentActivity
    /**
     * A getter, so the preferences are looked up again on each use from the current activity.
     */
    private val prefs get() = AppUtils.getPrefsManager(activity).getPreferences("page_ads_control")

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // One page of each kind, as the remote config sends them.
        prefs.edit()
            .putString("ads_page_list", JSONArray(listOf("inter_function", "native_quit", "banner_result", "splash")).toString())
            .putString("\$inter_function\$_scene_list", JSONArray(listOf("main_junk_clean_standalone")).toString())
            .putString("\$native_quit\$_scene_list", JSONArray(listOf("main_quit_function_native_express")).toString())
            .putString("\$banner_result\$_scene_list", JSONArray(listOf("main_clean_result_banner")).toString())
            .putString("\$splash\$_scene_list", JSONArray(listOf("splash_standalone")).toString())
            .commit()
        // Must run after the scene lists are committed, or the loaders would be built without
        // these scenes.
        AdsLoaderControl.instance.preloadPages()
    }

    @Test
    fun standaloneAdBeforeAFunctionEndsInTheCallback() {
        // The inter_function scene written in setUp must resolve to a loader; otherwise the calls
        // below would only test a missing loader.
        assertNotNull(s_2.u().getLoaderForScene("main_junk_clean_standalone"))
        var opened = false
        AdsLoaderControl.loadStandaloneAdsAndShow(s_2.u(), activity, "main_junk_clean_standalone") { opened = true }
        // The loading dialog stays for key_min_show_delay (1 s) before the loader is asked.
        shadowOf(Looper.getMainLooper()).idleFor(900, TimeUnit.MILLISECONDS)
        // After 900 ms the 1 s minimum delay has not passed, so the callback must not have run
        // yet.
        assertFalse(opened)
        // The extra 200 ms brings the total to 1100 ms, past the 1 s delay, so the callback must
        // now have run.
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
        assertTrue(opened)

        val steps = mutableListOf<String>()
        // The overload with a callback object reports no fill through onAdsShowError and never
        // through onAdClose.
        AdsLoaderControl.instance.loadStandaloneAdsAndShow(activity, "main_junk_clean_standalone", object : SimpleInterstitialAdCallback() {
            override fun onAdsShowError() { steps += "error" }
            override fun onAdClose() { steps += "close" }
        })
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        // The list must be exactly one "error", so an extra close or a repeated error also fails.
        assertEquals(listOf("error"), steps)
    }

    @Test
    fun pageSwitchesFromPageAdsControl() {
        assertTrue(AdsHelper.isPageAdEnabled(activity, "main_junk_clean_standalone"))
        // Listing a scene under key_ads turns its page off.
        prefs.edit().putString("key_ads", JSONArray(listOf("main_junk_clean_standalone")).toString()).commit()
        assertFalse(AdsHelper.isPageAdEnabled(activity, "main_junk_clean_standalone"))
        // A null activity is accepted for the splash scene.
        assertTrue(AdsHelper.isPageAdEnabled(null, "splash_standalone"))
        // The interval is 60 000 ms and the last show is now, so the interval has not run out and
        // the splash stays off for a minute.
        prefs.edit().putLong("splash_standalone_interval", 60_000L).putLong("splash_standalone_interval_last_time", System.currentTimeMillis()).commit()
        assertFalse(AdsHelper.isPageAdEnabled(null, "splash_standalone"))
        // key_disable turns off a scene that no other key names, here the native one.
        prefs.edit().putBoolean("key_disable", true).commit()
        assertFalse(AdsHelper.isPageAdEnabled(activity, "main_quit_function_native_express"))

        // A disabled page skips the wait: the callback runs at once.
        var opened = false
        AdsLoaderControl.instance.loadStandaloneAdsAndShow(activity, "main_junk_clean_standalone") { opened = true }
        // No looper step comes between the call and the check, so a disabled page calls back
        // synchronously.
        assertTrue(opened)
    }

    @Test
    fun nativeAndBannerLoadsReportNoAd() {
        // The "pending" value tells a callback that never ran apart from one that ran with null.
        var native: Any? = "pending"
        s_2.u().loadNativeAd(activity, "main_quit_function_native_express", NativeStyle.CUSTOM_BIG) { native = it }
        assertEquals(null, native)

        val slot = FrameLayout(activity)
        var hidden = false
        // The last lambda is the hide path; the slot must stay empty.
        AdsHelper.showAd(activity, slot, "main_clean_result_banner", { }, { hidden = true })
        assertTrue(hidden)
        assertEquals(0, slot.childCount)

        // The Compose banner: no fill is a load failure, so the banner slot is marked failed.
        val result = mutableStateOf(BannerResult())
        // runBlocking holds the test until loadExpressFragmentAd returns.
        runBlocking { loadExpressFragmentAd("main_clean_result_banner", activity, result) }
        assertTrue(result.value.isLoadAdFail.value)
        val failed = mutableStateOf(false)
        // The test expects the failed flag of the result to be carried into the separate failed
        // state.
        updateBannerFailedState(result.value, failed)
        assertTrue(failed.value)
    }

    @Test
    fun splashWaitsForConsentThenGetsNoAd() {
        val consent = UmpConsentManager.getInstance(activity)
        // No ads may be requested before consent is gathered.
        assertFalse(consent.canRequestAds())
        var status: String? = null
        // status is set only when no error comes back, so a null status after this call means the
        // gathering failed.
        consent.gatherConsent(activity) { error, s -> if (error == null) status = s }
        assertEquals("NOT_REQUIRED", status)
        assertTrue(consent.canRequestAds())

        AdsLoaderControl.instance.preloadSplashStandalone()
        var failed = false
        // The !! throws if preloadSplashStandalone left no loader for the scene; failed is checked
        // with no looper step, so the failure must be reported synchronously.
        s_2.u().getLoaderForScene("splash_standalone")!!.d(object : ManagerViewState {
            override fun onAdsResult(result: ExpressFragmentAdsResultImpl?) {}
            override fun onAdsFailed() { failed = true }
        })
        assertTrue(failed)
    }
}
