/*
 * Hosts the home screen: onCreate makes the window edge-to-edge, renders the Compose page through
 * mainScaffold, and sets up the notification guide, back handling, analytics and the rate-us
 * prompt. The composition provides the MainViewModel through localViewModel and lays an ad-loading
 * overlay, driven by the shared loadingState flag, over HomePage. onResume reloads file data and
 * asks the view model to refresh its scan each time the screen comes back. The companion's alias
 * functions all go through start, and onDestroy cancels FiveStarPraiseManager's enterHomeJob.
 */
package com.cyritix.froobly.mad.function.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.support.ProviderFactory
import app.util.AppUtils
import com.cyritix.froobly.mad.function.base.AppCompatBaseActivity
import com.cyritix.froobly.mad.function.clean.notification.CleanNotificationUtils
import com.cyritix.froobly.mad.function.common.showStandaloneAdLoading
import com.cyritix.froobly.mad.function.dialog.NotificationGuideDialog
import com.cyritix.froobly.mad.function.rateus.FiveStarPraiseManager
import com.cyritix.froobly.mad.function.util.compose.NoIndication
import j5.AppContextHolder
import kotlinx.coroutines.launch
import analytics.Analytics

class MainActivity : AppCompatBaseActivity() {
    companion object {
        /**
         * Reading this with no provider above throws, so composables that read it must sit inside
         * mainScaffold's CompositionLocalProvider.
         */
        val localViewModel =
            staticCompositionLocalOf<MainViewModel> { throw NullPointerException() }

        /**
         * Opens the home screen: the screens above it in the task close and a running home gets
         * onNewIntent. A context that is not an Activity starts it in a new task.
         */
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * launch, startMain, navigateBack and stop all delegate to start, so each opens or brings
         * back the home screen with the same flags.
         */
        fun launch(activity: Activity) = start(activity)

        fun startMain(context: Context) = start(context)

        fun navigateBack(activity: Activity) = start(activity)

        fun stop(activity: Activity) = start(activity)

        /** The companion under the names some callers use for it. */
        val navigator: Companion get() = this
        val backCallController: Companion get() = this
    }

    @JvmField
    val loadingState = mutableStateOf(false)
    private val viewModel: MainViewModel by viewModels()


    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun mainScaffold() {
        // viewModel() resolves from the activity's ViewModelStore, giving the same instance as the
        // viewModel field; a null overscroll configuration turns off overscroll effects page-wide.
        CompositionLocalProvider(
            localViewModel provides viewModel<MainViewModel>(),
            LocalIndication provides NoIndication,
            LocalOverscrollConfiguration provides null
        ) {
            MainPageWrapper()
        }
    }

    /** The home page under the ad-loading overlay that loadingState shows. */
    @Composable
    fun MainPageWrapper() {
        Box(modifier = Modifier.fillMaxSize()) {
            HomePage()
            showStandaloneAdLoading(loadingState)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content draws under the status bar, and color 0 makes the bar fully transparent, so the
        // page reaches the top edge.
        window?.let { winIns ->
            winIns.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            winIns.statusBarColor = 0
        }

        setContent {
            mainScaffold()
        }

        // On Android 13+ ask for notification access when it is still off
        if (!AppContextHolder.getInstance().shouldSkipNotificationGuide() && Build.VERSION.SDK_INT >= 33 && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            // Skipped when AppContextHolder says to skip the guide, below API 33, or when
            // notifications are already on.
            NotificationGuideDialog().show(supportFragmentManager, "dialog")
        }

        // Added without a LifecycleOwner, so the callback stays registered for the dispatcher's
        // whole life, not only while started.
        onBackPressedDispatcher.addCallback(BackPressInterceptor(this))

        Analytics.logEvent("event_home_show")
        // onResume reloads again, so a first launch reloads twice: onCreate, then onResume.
        CleanNotificationUtils.getFilesControl().reloadAllData()
        ProviderFactory.getSimilarPhotoManager().attach(this)
        
        (FiveStarPraiseManager.instance.value as FiveStarPraiseManager?)?.let {
            it.enterHomeActivityAction(this) {
                // launchWhenResumed holds the dialog until the activity is resumed and cancels it
                // on destroy, so it is never shown while stopped.
                lifecycleScope.launchWhenResumed { CleanNotificationUtils.showRateUsDialog(supportFragmentManager, "home") }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (FiveStarPraiseManager.instance.value as FiveStarPraiseManager?)?.let{
            it.enterHomeJob?.cancel()
            it.enterHomeJob = null
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // With SINGLE_TOP a running home gets start()'s intent here rather than being recreated,
        // so getIntent() must be updated.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        CleanNotificationUtils.getFilesControl().reloadAllData()
        // With all-files access the media index is built as the file screens build it.
        if (AppUtils.hasAllFilesAccess(this)) CleanNotificationUtils.getFilesControl().prepareScan()
        // Runs in lifecycleScope, so destroy cancels it; every resume starts another refresh.
        lifecycleScope.launch {
            viewModel.refreshScan()
        }
    }
}
