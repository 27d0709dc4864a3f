/*
 * Shows a scan animation with a loading label, then moves to the device info result screen once a
 * two-second integer ValueAnimator climbs from PROGRESS_START to PROGRESS_MAX. The animator is
 * started in onViewCreated and cancelled in onDestroy. Its update listener acts only on reaching
 * the maximum while the activity-scoped viewModel's loaded flag is false. It may first show a
 * standalone ad behind a loading dialog. If the fragment manager cannot take a transaction at that
 * moment, navigateToResult sets pendingNavigation and onResume retries it.
 */
package com.cyritix.froobly.mad.function.deviceinfo

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import com.cyritix.froobly.mad.function.ads.AdsHelper
import com.cyritix.froobly.mad.function.ads.AdsLoaderControl
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.BaseFragment
import com.cyritix.froobly.mad.function.base.BaseTaskActivity
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.dialog.LoadingDialog
import com.cyritix.froobly.mad.function.theme.ColorPalette
import com.cyritix.froobly.mad.function.widget.ScanLottieView

class DeviceInfoScanFragment : BaseFragment() {

    private val viewModel: DeviceInfoViewModel by activityViewModels()
    /**
     * Animation length in milliseconds, so progress runs 0 to 100 over two seconds, about 50 units
     * per second.
     */
    private val duration = 2000L
    /**
     * True only while a navigation attempt is waiting for the fragment to be in a state where a
     * commit is possible.
     */
    private var pendingNavigation = false

    @Composable
    private fun DeviceInfoContent() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 44.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This view does not decide when to leave; the ValueAnimator progress does.
            ScanLottieView(modifier = Modifier.size(220.dp)) {
                ScanLambda1()
            }
            Text(
                text = stringResource(id = R.string.loading_with_dots),
                modifier = Modifier.padding(top = 12.dp),
                color = ColorPalette.paletteColor09,
                fontSize = 18.sp
            )
        }

    }

    private fun navigateToResult() {
        try {
            val nm = parentFragmentManager
            // A destroyed or state-saved manager, or a fragment that is not added or is detached,
            // defers the transaction instead of committing it.
            if (nm.isDestroyed
                || nm.isStateSaved || !isAdded || isDetached
            ) {
                pendingNavigation = true
                return
            }
            pendingNavigation = false
            // The result fragment replaces whatever is in the container, so this scan screen
            // leaves the container rather than staying underneath it.
            nm.beginTransaction().setReorderingAllowed(true)
                .replace(R.id.fragment_container_view, DeviceInfoResultFragment::class.java, null, null)
                .commitAllowingStateLoss()
        } catch (_: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                DeviceInfoContent()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This picks up a navigation that was deferred while the fragment was paused or its state
        // was saved.
        if (pendingNavigation) {
            navigateToResult()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further update callbacks, so the completion branch cannot run after the
        // fragment is destroyed.
        animator.cancel()
    }

    // When the scan animation completes, shows the standalone ad if allowed, then opens the result page.
    private fun onAnimationUpdate(animation: ValueAnimator) {
        // The listener runs on every animation frame, but only the final frame passes this check.
        // For example, at 1000 ms the value is about 50 and nothing happens, while at 2000 ms it
        // is 100.
        if (animation.animatedValue as Int >= PROGRESS_MAX) {
            if (!viewModel.loaded) {
                val activity = this.activity
                if (activity != null) {
                    val adKey = "main_" + "device_info_scan_standalone"
                    // The ad path needs two things: the page ad for this key is enabled, and the
                    // host is a BaseTaskActivity whose fromRecall is true. Otherwise the screen
                    // navigates immediately.
                    if (AdsHelper.isPageAdEnabled(activity, adKey) && (activity as? BaseTaskActivity)?.fromRecall == true) {
                        val loadingDialog = LoadingDialog(activity).apply {
                            showDialog()
                        }
                        AdsLoaderControl.instance.loadStandaloneAdsAndShow(
                            activity,
                            adKey
                        ) {
                            // Runs when the ad flow's callback fires. Navigation happens before
                            // the loading dialog is dismissed.
                            viewModel.loaded = false
                            navigateToResult()
                            loadingDialog.dismissSafely()
                        }
                    } else {
                        viewModel.loaded = false
                        navigateToResult()
                    }
                }
            }
        }
    }

    /**
     * Created at construction, so it already exists when onViewCreated and onDestroy use it.
     */
    private val animator: ValueAnimator = ValueAnimator.ofInt(PROGRESS_START, PROGRESS_MAX)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? DeviceInfoActivity)?.logScanProcessPageShow(
            FunctionType.DEVICE_INFO.trackSource
        )

        animator.setDuration(duration)
        animator.addUpdateListener { onAnimationUpdate(it) }
        animator.start()
    }

    companion object {
        /**
         * Start and end values of the animated progress. Reaching PROGRESS_MAX is what triggers
         * completion.
         */
        private const val PROGRESS_START = 0
        private const val PROGRESS_MAX = 100
    }
}
