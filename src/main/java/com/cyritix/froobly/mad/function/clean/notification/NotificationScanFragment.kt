/*
 * Runs the notification scan screen: a two-second animation whose counter climbs from 0 to the
 * cleanable notification count, then passes the result to the shared view model. onViewCreated
 * starts the animation and, only when the observer service is connected, loads the count in a
 * coroutine. The update listener reads itemCount on every frame, so a count that arrives
 * mid-animation shows up at once. When the animation ends, a standalone ad may run before
 * finishScan reports the outcome.
 */
package com.cyritix.froobly.mad.function.clean.notification

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.cyritix.froobly.mad.function.ads.AdsHelper
import com.cyritix.froobly.mad.function.ads.AdsLoaderControl
import com.cyritix.froobly.mad.function.base.BaseFragment
import com.cyritix.froobly.mad.function.base.BaseTaskActivity
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.clean.notification.service.NotificationCleanerObserverService
import com.cyritix.froobly.mad.function.clean.notification.viewmodel.NotificationInfoViewModel
import com.cyritix.froobly.mad.function.dialog.LoadingDialog
import kotlinx.coroutines.launch

class NotificationScanFragment : BaseFragment() {

    /**
     * Scoped to the activity, so the flags set here stay visible to the activity and any fragment
     * sharing it after this one.
     */
    private val viewModel: NotificationInfoViewModel by activityViewModels()

    private val animationDuration = 2000L
    /**
     * Filled from the view model once the service is connected; nothing in this class reads it
     * back.
     */
    private val notifications = ArrayList<Any>()

    private val scanPage by lazy {
        NotificationScanPage()
    }
    /**
     * NotificationScanPage reads this state, so each write to intValue redraws the counter text.
     */
    val progressPercent = mutableIntStateOf(0)

    var animator: ValueAnimator? = null
    /**
     * Stays 0 unless the connected service returns grouped notifications; then the counter stays
     * at 0 and finishScan calls setInfoValue.
     */
    private var itemCount = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                scanPage.OnContentPage(this@NotificationScanFragment)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? NotificationCleanActivity)?.logScanProcessPageShow(FunctionType.NOTIFY_CLEAN.trackSource)
        // Starts before the count is known, so early frames use itemCount 0 until the coroutine
        // below sets it.
        startProgressAnimation()
        NotificationCleanerObserverService.instance?.let {
            if (it.connected) {
                lifecycleScope.launch {
                    // Only checked for null; the list and the count both come from the view model.
                    val grouped = NotificationCleanerObserverService.instance?.getGroupedNotifications()
                    notifications.addAll(viewModel.notificationInfoList())
                    if (grouped != null) {
                        itemCount = viewModel.getCleanableCount()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cancelling stops further update callbacks, which would otherwise keep touching the view
        // model and activity after the view is gone.
        animator?.cancel()
        animator = null
        super.onDestroyView()
    }

    fun startProgressAnimation() {
        animator = ValueAnimator.ofInt(0, 100).apply {
            duration = animationDuration

            addUpdateListener { animation ->
                onProgressUpdate(animation)
            }
            start()
        }
    }

    private fun onProgressUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int

        // Scales the final count by the elapsed fraction: with itemCount 12 at fraction 0.5 the
        // counter shows 6, and it reaches 12 at the end.
        val progress = (itemCount * animation.animatedFraction).toInt()

        progressPercent.intValue = progress

        // The animated value reaches 100 only at the end of the animation, so everything below
        // runs at completion.
        if (value >= 100) {
            // Reads the view model's count afresh; with nothing cleanable, the ad step is skipped
            // and the scan finishes directly.
            if (viewModel.getCleanableCount() > 0) {
                viewModel.setLoaded()
                activity?.let {
                    // The hosting task activity may suppress the standalone ad
                    if ((it as? BaseTaskActivity)?.isFlagged() == true) {
                        return@let
                    }
                    val position = "main_notification_clean_scan_standalone"
                    // The ad runs only when it is enabled for this position and this fragment is
                    // on top and resumed; otherwise the scan finishes straight away.
                    if (AdsHelper.isPageAdEnabled(it, position) && it.isCurrentTopFragment()) {
                        val loadingDialog = LoadingDialog(it)
                        loadingDialog.showDialog()

                        // The loading dialog covers the ad load; the callback finishes the scan
                        // first and then dismisses the dialog.
                        AdsLoaderControl.instance.loadStandaloneAdsAndShow(it, position) {
                            finishScan()
                            loadingDialog.dismissSafely()
                        }
                    } else {
                        finishScan()
                    }
                }
            } else {
                finishScan()
            }
        }
    }

    private fun finishScan() {
        // Which flag is set depends on the count loaded at start, not on the view model's live
        // count checked above.
        if (itemCount > 0) {
            viewModel.setStatusValue(true)
        } else {
            viewModel.setInfoValue(true)
        }
    }

    /** This scan page is what the activity shows on top (no dialog fragment above it) and resumed. */
    private fun FragmentActivity.isCurrentTopFragment() =
        supportFragmentManager.fragments.lastOrNull() === this@NotificationScanFragment && isResumed
}
