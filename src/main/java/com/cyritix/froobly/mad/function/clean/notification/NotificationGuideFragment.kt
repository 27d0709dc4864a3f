/*
 * Shows a Compose guide page for notification-listener access and drives an ever-rising counter
 * for it. The counter starts at a random value from 120,000 to 130,000 and climbs by a random 10
 * to 100 each second. When the page's action fires, the code logs an analytics event and sets the
 * flag on the shared ScanStateHolder. It then opens the system notification-listener settings.
 * After 200 ms it resets the holder and starts NotificationAccessGuideActivity.
 */
package com.cyritix.froobly.mad.function.clean.notification

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import com.cyritix.froobly.mad.function.base.BaseFragment
import kotlin.random.Random
import kotlin.random.nextInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import scan.ScanStateHolder

class NotificationGuideFragment : BaseFragment() {

    /**
     * Target the counter is animating toward; counter trails it until the current 500 ms animation
     * ends.
     */
    private var progress = Random.nextInt(120_000..130_000)
    private val minStep = 10
    private val maxStep = 100

    private val guidePage by lazy {
        NotificationGuidePage()
    }

    /**
     * Compose state written only by the animator below; the fragment is handed to the page, so it
     * can read this.
     */
    val counter = mutableIntStateOf(0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        return ComposeView(ctx).apply {
            setContent {
                guidePage.OnContentPage(this@NotificationGuideFragment) {
                    Analytics.logEvent(
                        "event_authority_dialog_click",
                        linkedMapOf("authority" to "notification_manage"),
                        null
                    )
                    // 1) 标记也用 holder
                    ScanStateHolder.instance?.flagged = true
                    // 2) 外部跳到通知权限页
                    try {
                        // A failure here is only printed; the delayed guide launch below still
                        // runs.
                        activity?.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // 3) 延迟 200ms 后重置 holder 并打开通知权限引导页
                    lifecycleScope.launch {
                        // Uses the fragment's scope, not the view's, so this survives view
                        // teardown but not fragment destruction.
                        delay(200)
                        ScanStateHolder.reset()
                        Intent(activity, NotificationAccessGuideActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }.also { activity?.startActivity(it) }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? NotificationCleanActivity)?.binding?.let {
            it.titleLayout.setTitle(2131952192)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Runs until the fragment view's lifecycleScope is cancelled.
            while (isActive) {
                val old = progress
                // For example, 125,000 plus a step of 37 gives 125,037, animated over 500 ms with
                // the next tick 1,000 ms later.
                val new = old + Random.nextInt(minStep..maxStep)
                progress = new
                ValueAnimator.ofInt(old, new).apply {
                    duration = 500
                    addUpdateListener { counter.intValue = it.animatedValue as Int }
                }.start()
                delay(1_000)
            }
        }
    }
}
