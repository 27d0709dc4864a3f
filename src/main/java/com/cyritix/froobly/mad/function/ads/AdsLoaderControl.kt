/*
 * Keeps one ad loader per configured ad page and routes scene names to those loaders. The lazily
 * created singleton reads page names from page_ads_control, builds loaders through AdsSdk, and
 * stores them in a map that later calls read under a lock on the instance. Show requests resolve a
 * scene to its page's loader, recheck AdsHelper.isPageAdEnabled and the activity, and then pass a
 * callback wrapper to the loader. Preload settings are sent to each loader as messages on its m,
 * and the splash standalone page is handled first when the app is in the foreground.
 */
package com.cyritix.froobly.mad.function.ads

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Pair
import app.util.AppUtils
import com.cyritix.froobly.mad.MApp
import com.lbe.uniads.UniAds
import com.lbe.uniads.loader.d_2
import consent.UmpConsentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sdk.AdsSdk
import kotlin.LazyThreadSafetyMode

class AdsLoaderControl {

    companion object {
        /**
         * The first access fills the map through preloadPages, so loaders exist before any lookup.
         * SYNCHRONIZED lets only one thread run this block.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdsLoaderControl().apply {
                context = MApp.instance
                preloadPages()
            }
        }

        /** loadStandaloneAdsAndShow on scope, the form the Java callers and some Kotlin callers use. */
        @JvmStatic
        fun loadStandaloneAdsAndShow(scope: AdsLoaderControl, activity: Activity, key: String, finishFunction: (() -> Unit)?) =
            scope.loadStandaloneAdsAndShow(activity, key, finishFunction)
    }

    private var context: Context? = null

    private val preloaderMap by lazy { HashMap<String, com.lbe.uniads.loader.b>() }
    val mpsp by lazy { AppUtils.getPrefsManager(MApp.instance).getPreferences("page_ads_control") }
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * A plain callback and a SimpleInterstitialAdCallback listener are each put into a
     * NativeExpressViewKt, which the private overload below drives.
     */
    fun loadStandaloneAdsAndShow(activity: Activity, adSceneName: String, callback: (() -> Unit)?) =
        loadStandaloneAdsAndShow(activity, adSceneName, NativeExpressViewKt(activity, null, callback))

    fun loadStandaloneAdsAndShow(activity: Activity, adSceneName: String, listener: SimpleInterstitialAdCallback) =
        loadStandaloneAdsAndShow(activity, adSceneName, NativeExpressViewKt(activity, listener, null))

    /**
     * Each early exit reports onResult(null). This happens when ads are disabled for the scene,
     * when the activity is gone after the wait, or when no loader matches the scene.
     */
    private fun loadStandaloneAdsAndShow(activity: Activity, adSceneName: String, showTimePair: NativeExpressViewKt) {
        if (!AdsHelper.isPageAdEnabled(adsPageName = adSceneName) || !AppUtils.isActivityAlive(activity)) {
            showTimePair.onResult(null)
        } else {
            // With the default of 1000 ms and a coroutine that starts 150 ms after startTime, the
            // wait is 850 ms. A configured value of 0 or less skips the wait.
            val minShowDelay = mpsp.getLong("key_min_show_delay", 1000L)
            val startTime = System.currentTimeMillis()
            CoroutineScope(Dispatchers.Main).launch {
                // 至少等待配置的最短展示延迟
                val delayTime = minShowDelay - (System.currentTimeMillis() - startTime)
                if (delayTime > 0) delay(delayTime)
                // The activity can finish during the wait, so liveness is checked again before any
                // loader is touched.
                if (!AppUtils.isActivityAlive(activity)) { showTimePair.onResult(null); return@launch }
                findLoaderForScene(adSceneName)?.apply {
                    c = activity; a = -1; b = -1;
                    d(showTimePair)
                } ?: showTimePair.onResult(null)
            }
        }
    }

    /**
     * Loaders are built in a local map and swapped in under the lock in one step, so a concurrent
     * findLoaderForScene never sees a half-filled map. A repeated page name creates only one
     * loader.
     */
    fun preloadPages() {
        val pageList = mpsp.getStringArray("ads_page_list", arrayOf())
        val tempMap = HashMap<String, com.lbe.uniads.loader.b>()
        pageList.forEach { pageName ->
            if (!tempMap.containsKey(pageName) || tempMap[pageName] == null) {
                // The prefix picks the style: names starting with native or banner get express
                // loaders, with f set on banner ones, and every other name gets a standalone
                // loader. A null loader is left out of the map.
                val adSource = when {
                    pageName.startsWith("native") -> AdsSdk.manager.createLoader(pageName, UniAds.AdsApiStyle.EXPRESS_ADS)
                    pageName.startsWith("banner") -> AdsSdk.manager.createLoader(pageName, UniAds.AdsApiStyle.EXPRESS_ADS)?.apply { f = true }
                    else -> AdsSdk.manager.createLoader(pageName, UniAds.AdsApiStyle.STANDALONE_ADS)
                }
                adSource?.let { tempMap[pageName] = it }
            }
        }
        synchronized(this@AdsLoaderControl) { preloaderMap.clear(); preloaderMap.putAll(tempMap) }
    }

    /**
     * callback(null) is called when ads are disabled, the activity is gone, the scene name is null
     * or no loader matches. Otherwise message 1, carrying the style, is sent before d receives the
     * NativeAdCallback.
     */
    fun loadNativeAd(activity: Activity, adSceneName: String?, style: NativeStyle, callback: (d_2?) -> Unit) {
        if (!AdsHelper.isPageAdEnabled(adsPageName = adSceneName) || !AppUtils.isActivityAlive(activity)) callback(null)
        else adSceneName?.let { findLoaderForScene(it) }?.apply {
            c = activity; a = -1; b = -1
            m.obtainMessage(1, Pair("admob_native_res", style)).sendToTarget()
            d(NativeAdCallback(activity, callback))
        } ?: callback(null)
    }

    /**
     * Pages are scanned in ads_page_list order and the first page whose scene list contains the
     * name wins. If that page has no loader, null is returned and later pages are not tried. A
     * null name matches no entry.
     */
    fun findLoaderForScene(adSceneName: String?): com.lbe.uniads.loader.b? {
        for (page in mpsp.getStringArray("ads_page_list", arrayOf())) {
            // 每个广告页的场景列表保存在 "$页面$_scene_list" 下
            if (mpsp.getStringArray("\$${page}\$_scene_list", arrayOf()).contains(adSceneName)) {
                synchronized(this@AdsLoaderControl) { return preloaderMap[page] }
            }
        }
        return null
    }

    fun getLoaderForScene(adSceneName: String) = findLoaderForScene(adSceneName)

    /**
     * Nothing is preloaded unless the consent manager allows ad requests and a process named after
     * the package is at foreground importance. A null process list counts as not in the
     * foreground.
     */
    fun preloadSplashStandalone() {
        if (!UmpConsentManager.getInstance(context!!).canRequestAds()) return
        val activityManager = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val packageName = context?.packageName.toString()
        if ((activityManager.runningAppProcesses?.any { TextUtils.equals(it.processName, packageName) && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND } == true).not()) return
        // When the splash loader exists, message 6 hands it applyPreloadConfig as a Runnable, and
        // then message 2 sends the splash-specific max (default 0) and concurrency (default 1).
        // When there is no such loader, applyPreloadConfig runs at once.
        getLoaderForScene("splash_standalone")?.also { it.m.obtainMessage(6, Runnable { applyPreloadConfig() }).sendToTarget() } ?.run {
            val preloadMax = mpsp.getInt("\$splash_standalone\$_preload_max", 0)
            val concurrent = mpsp.getInt("\$splash_standalone\$_preload_concurrent", 1)
            m.obtainMessage(2, preloadMax, concurrent).sendToTarget()
        } ?: applyPreloadConfig()
    }

    /**
     * The map is copied under the lock and the messages are sent outside it. For example, page
     * native_home reads $native_home$_preload_max, defaulting to 0, and
     * $native_home$_preload_concurrent, defaulting to 1.
     */
    fun applyPreloadConfig() {
        val tempMap = HashMap<String, com.lbe.uniads.loader.b>()
        synchronized(this@AdsLoaderControl) { tempMap.putAll(preloaderMap) }
        // 消息 2：按配置的最大预加载数与并发数开始预加载
        tempMap.keys.forEach { stateKey ->
            (tempMap[stateKey])?.let {
                it.m.obtainMessage(2, mpsp.getInt("\$${stateKey}\$_preload_max", 0),
                    mpsp.getInt("\$${stateKey}\$_preload_concurrent", 1)).sendToTarget()
            }
        }
    }

    /**
     * Sends every loader message 2 with 0 and 1, the same values applyPreloadConfig falls back to
     * when a page has no settings.
     */
    fun resetPreloadState() {
        val tempMap = HashMap<String, com.lbe.uniads.loader.b>()
        synchronized(this@AdsLoaderControl) { tempMap.putAll(preloaderMap) }
        tempMap.keys.forEach { key -> tempMap[key]?.let { it.m.obtainMessage(2, 0, 1).sendToTarget() } }
    }
}
